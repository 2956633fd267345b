/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: a text placed on the picture; it can be selected, moved, recoloured and rewritten.
 * (x, y) is the left end of its baseline, in picture pixels.
 */
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItemListener;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleText implements IDoodleSelectableItem {

    private final IDoodle doodle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<IDoodleItemListener> listeners = new ArrayList<>();
    private String text;
    private IDoodleColor color;
    private float x;
    private float y;
    private boolean selected;

    public DoodleText(IDoodle doodle, String text, float size, IDoodleColor color, float x, float y) {
        this.doodle = doodle;
        this.text = text;
        this.color = color;
        this.x = x;
        this.y = y;
        paint.setTextSize(size);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyChanged(IDoodleItemListener.PROPERTY_TEXT);
    }

    RectF getBounds() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new RectF(x, y + metrics.ascent, x + paint.measureText(text), y + metrics.descent);
    }

    @Override
    public void draw(Canvas canvas) {
        color.config(paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, x, y, paint);
    }

    /** The dashed frame shown around a selected text; it is not part of the saved picture. */
    void drawSelection(Canvas canvas) {
        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2);
        frame.setColor(0xFF888888);
        frame.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        RectF bounds = getBounds();
        bounds.inset(-8, -8);
        canvas.drawRect(bounds, frame);
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
        notifyChanged(IDoodleItemListener.PROPERTY_COLOR);
    }

    @Override
    public boolean contains(float x, float y) {
        RectF bounds = getBounds();
        bounds.inset(-8, -8);
        return bounds.contains(x, y);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        doodle.refresh();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void translate(float dx, float dy) {
        x += dx;
        y += dy;
        notifyChanged(IDoodleItemListener.PROPERTY_LOCATION);
    }

    @Override
    public void addItemListener(IDoodleItemListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeItemListener(IDoodleItemListener listener) {
        listeners.remove(listener);
    }

    private void notifyChanged(int property) {
        for (IDoodleItemListener listener : new ArrayList<>(listeners)) {
            listener.onPropertyChanged(property);
        }
        doodle.refresh();
    }
}
