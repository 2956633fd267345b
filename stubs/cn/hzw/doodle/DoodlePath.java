/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: a brush or eraser stroke of one shape, from its start point to its last point.
 */
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

class DoodlePath implements IDoodleItem {

    private final IDoodlePen pen;
    private final IDoodleShape shape;
    private final Bitmap picture;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float startX;
    private final float startY;
    private float endX;
    private float endY;
    private IDoodleColor color;

    DoodlePath(IDoodlePen pen, IDoodleShape shape, IDoodleColor color, float size, Bitmap picture, float x, float y) {
        this.pen = pen;
        this.shape = shape;
        this.color = color;
        this.picture = picture;
        startX = endX = x;
        startY = endY = y;
        path.moveTo(x, y);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    void lineTo(float x, float y) {
        path.quadTo(endX, endY, (x + endX) / 2, (y + endY) / 2);
        endX = x;
        endY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        if (pen == DoodlePen.ERASER) {
            paint.setColor(0xFF000000);
            paint.setShader(new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            color.config(paint);
        }
        if (shape == DoodleShape.LINE) {
            canvas.drawLine(startX, startY, endX, endY, paint);
        } else if (shape == DoodleShape.HOLLOW_RECT) {
            canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY),
                    Math.max(startX, endX), Math.max(startY, endY), paint);
        } else {
            canvas.drawPath(path, paint);
            canvas.drawLine(endX, endY, endX, endY, paint);
        }
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
    }
}
