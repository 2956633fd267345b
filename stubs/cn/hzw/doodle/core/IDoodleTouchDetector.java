/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: handles the touches on a doodle view.
 */
package cn.hzw.doodle.core;

import android.view.MotionEvent;

public interface IDoodleTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
