/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: the board. It shows the picture fitted into the view, draws the items over it,
 * keeps undo/redo, hands touches to its touch detector and, on save(), renders the picture with
 * the items at the picture's own size and gives it to the listener.
 */
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {

    private final Bitmap picture;
    private final IDoodleListener listener;
    private final List<IDoodleItem> items = new ArrayList<>();
    private final Deque<IDoodleItem> redoItems = new ArrayDeque<>();
    private IDoodleItem drawingItem;
    private IDoodleTouchDetector touchDetector;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private IDoodleColor color = new DoodleColor(Color.RED);
    private float size = 8f;
    private boolean editMode;
    private boolean ready;
    private float scale = 1f;
    private float translateX;
    private float translateY;

    /** @param optimizeDrawing kept for the callers; this board always redraws everything */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        picture = bitmap;
        this.listener = listener;
    }

    /** Takes the picture's size, shrunk (aspect kept) to fit what the parent allows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = picture.getWidth();
        float height = picture.getHeight();
        float fit = 1f;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            fit = Math.min(fit, MeasureSpec.getSize(widthMeasureSpec) / width);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            fit = Math.min(fit, MeasureSpec.getSize(heightMeasureSpec) / height);
        }
        setMeasuredDimension(resolveSize(Math.round(width * fit), widthMeasureSpec),
                resolveSize(Math.round(height * fit), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        scale = Math.min(w / (float) picture.getWidth(), h / (float) picture.getHeight());
        translateX = (w - picture.getWidth() * scale) / 2;
        translateY = (h - picture.getHeight() * scale) / 2;
        if (!ready) {
            ready = true;
            listener.onReady(this);
        }
    }

    /** View x to picture x. */
    float toX(float viewX) {
        return (viewX - translateX) / scale;
    }

    /** View y to picture y. */
    float toY(float viewY) {
        return (viewY - translateY) / scale;
    }

    Bitmap getPicture() {
        return picture;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        drawPicture(canvas);
        for (IDoodleItem item : items) {
            if (item instanceof DoodleText && ((DoodleText) item).isSelected()) {
                ((DoodleText) item).drawSelection(canvas);
            }
        }
        canvas.restore();
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(picture, 0, 0, null);
        for (IDoodleItem item : items) {
            item.draw(canvas);
        }
        if (drawingItem != null) {
            drawingItem.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchDetector != null ? touchDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    public void setDefaultTouchDetector(IDoodleTouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    /** The stroke being drawn, shown until it is added or dropped (null). */
    void setDrawingItem(IDoodleItem item) {
        drawingItem = item;
        refresh();
    }

    /** The topmost selectable item on the point (picture coordinates), or null. */
    IDoodleSelectableItem findSelectableItem(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            IDoodleItem item = items.get(i);
            if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).contains(x, y)) {
                return (IDoodleSelectableItem) item;
            }
        }
        return null;
    }

    /** Adds the item on top; what could be redone is dropped. */
    @Override
    public void addItem(IDoodleItem item) {
        if (item == drawingItem) {
            drawingItem = null;
        }
        items.add(item);
        redoItems.clear();
        refresh();
    }

    /** Takes the last item off; redo() can bring it back. */
    public void undo() {
        if (!items.isEmpty()) {
            redoItems.push(items.remove(items.size() - 1));
            refresh();
        }
    }

    /** Brings back up to count items that undo() took off, last taken first. */
    public void redo(int count) {
        for (int i = 0; i < count && !redoItems.isEmpty(); i++) {
            items.add(redoItems.pop());
        }
        refresh();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }

    @Override
    public void refresh() {
        invalidate();
    }

    /** Renders the picture with its items (no selection frame) and hands it to onSaved. */
    public void save() {
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(result));
        listener.onSaved(this, result, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** In edit mode a drag moves the selected item instead of drawing. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    @Override
    public IDoodleShape getShape() {
        return shape;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }
}
