/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: one drawn thing (stroke, shape, text), in the picture's pixel coordinates.
 */
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleItem {
    void draw(Canvas canvas);

    void setColor(IDoodleColor color);
}
