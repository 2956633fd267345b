/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: a plain ARGB colour.
 */
package cn.hzw.doodle;

import android.graphics.Paint;

import cn.hzw.doodle.core.IDoodleColor;

public class DoodleColor implements IDoodleColor {

    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    @Override
    public void config(Paint paint) {
        paint.setShader(null);
        paint.setColor(color);
    }

    @Override
    public IDoodleColor copy() {
        return new DoodleColor(color);
    }
}
