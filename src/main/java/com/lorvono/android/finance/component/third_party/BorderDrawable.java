/*
 * Paints up to four solid strips inside its bounds, one along each edge. Every setter stores a
 * width and colour pair and asks for a redraw. In draw, each strip's colour alpha is scaled by the
 * drawable's own alpha.
 */
package com.lorvono.android.finance.component.third_party;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a line of its own width and colour on each side that has one set, inside the bounds.
 */
public class BorderDrawable extends Drawable {
    private final Paint paint = new Paint();
    /**
     * A width of 0 or less leaves that side undrawn. Widths are in canvas units, measured inward
     * from the edge of the bounds.
     */
    private int leftWidth, topWidth, rightWidth, bottomWidth;
    private int leftColor, topColor, rightColor, bottomColor;
    private int alpha = 255;

    public void setLeftBorder(int width, int color) {
        leftWidth = width;
        leftColor = color;
        invalidateSelf();
    }

    public void setTopBorder(int width, int color) {
        topWidth = width;
        topColor = color;
        invalidateSelf();
    }

    public void setRightBorder(int width, int color) {
        rightWidth = width;
        rightColor = color;
        invalidateSelf();
    }

    public void setBottomBorder(int width, int color) {
        bottomWidth = width;
        bottomColor = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (leftWidth > 0) {
            setPaintColor(leftColor);
            // Strips overlap at the corners and are painted left, top, right, bottom. With left
            // and top both set, the top colour ends up in their shared corner.
            canvas.drawRect(b.left, b.top, b.left + leftWidth, b.bottom, paint);
        }
        if (topWidth > 0) {
            setPaintColor(topColor);
            canvas.drawRect(b.left, b.top, b.right, b.top + topWidth, paint);
        }
        if (rightWidth > 0) {
            setPaintColor(rightColor);
            canvas.drawRect(b.right - rightWidth, b.top, b.right, b.bottom, paint);
        }
        if (bottomWidth > 0) {
            setPaintColor(bottomColor);
            canvas.drawRect(b.left, b.bottom - bottomWidth, b.right, b.bottom, paint);
        }
    }

    private void setPaintColor(int color) {
        paint.setColor(color);
        // The colour's own alpha is scaled by the drawable's alpha. Colour alpha 255 with alpha
        // 128 gives 128; colour alpha 128 with alpha 128 gives 16384 / 255 = 64 in integer
        // division. The unsigned shift keeps the top byte in 0..255.
        paint.setAlpha((color >>> 24) * alpha / 255);
    }

    @Override
    public void setAlpha(int alpha) {
        // setPaintColor sets the paint's alpha again for every side it draws, so the stored value
        // is what takes effect at the next draw.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The area between the strips is never painted, so the drawable is reported as translucent
        // whatever colours are set.
        return PixelFormat.TRANSLUCENT;
    }
}
