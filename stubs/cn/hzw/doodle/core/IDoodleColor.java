/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: the colour of a stroke or text.
 */
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodleColor {
    /** Sets this colour on the paint. */
    void config(Paint paint);

    IDoodleColor copy();
}
