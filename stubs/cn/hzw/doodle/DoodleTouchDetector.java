/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: the touch detector a doodle view uses: it feeds the gesture listener.
 */
package cn.hzw.doodle;

import android.content.Context;

import cn.forward.androids.TouchGestureDetector;
import cn.hzw.doodle.core.IDoodleTouchDetector;

public class DoodleTouchDetector extends TouchGestureDetector implements IDoodleTouchDetector {

    public DoodleTouchDetector(Context context, IOnTouchGestureListener listener) {
        super(context, listener);
    }
}
