/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: turns the board's gestures into drawing. A drag draws the current shape with
 * the current pen (brush or eraser); with the text pen, or in edit mode, a drag moves the selected
 * item and a tap selects the item under it, deselects, or (text pen, empty spot) asks for a new
 * text through the selection listener.
 */
package cn.hzw.doodle;

import android.view.MotionEvent;

import cn.forward.androids.TouchGestureDetector;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener implements TouchGestureDetector.IOnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        /** A tap with the text pen on no item; x and y are picture coordinates. */
        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final ISelectionListener selectionListener;
    private IDoodleSelectableItem selectedItem;
    private DoodlePath drawing;
    private boolean moving;
    private float lastX;
    private float lastY;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        this.doodle = doodle;
        selectionListener = listener;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return selectedItem;
    }

    /** Selects the item (null: none) without telling the selection listener. */
    public void setSelectedItem(IDoodleSelectableItem item) {
        if (selectedItem != null && selectedItem != item) {
            selectedItem.setSelected(false);
        }
        selectedItem = item;
        if (item != null) {
            item.setSelected(true);
        }
        doodle.refresh();
    }

    private boolean selecting() {
        return doodle.getPen() == DoodlePen.TEXT || doodle.isEditMode();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastX = doodle.toX(e.getX());
        lastY = doodle.toY(e.getY());
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (selecting()) {
            moving = selectedItem != null;
        } else {
            drawing = new DoodlePath(doodle.getPen(), doodle.getShape(), doodle.getColor().copy(),
                    doodle.getSize(), doodle.getPicture(), lastX, lastY);
            doodle.setDrawingItem(drawing);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float x = doodle.toX(e2.getX());
        float y = doodle.toY(e2.getY());
        if (moving) {
            selectedItem.translate(x - lastX, y - lastY);
        } else if (drawing != null) {
            drawing.lineTo(x, y);
            doodle.refresh();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (drawing != null) {
            doodle.addItem(drawing);
            drawing = null;
        }
        moving = false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!selecting()) {
            return false;
        }
        float x = doodle.toX(e.getX());
        float y = doodle.toY(e.getY());
        IDoodleSelectableItem hit = doodle.findSelectableItem(x, y);
        IDoodleSelectableItem old = selectedItem;
        if (hit != null && hit == old) {
            return true;
        }
        if (old != null) {
            setSelectedItem(null);
            selectionListener.onSelectedItem(doodle, old, false);
        }
        if (hit != null) {
            setSelectedItem(hit);
            selectionListener.onSelectedItem(doodle, hit, true);
        } else if (old == null && doodle.getPen() == DoodlePen.TEXT) {
            selectionListener.onCreateSelectableItem(doodle, x, y);
        }
        return true;
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        moving = false;
    }
}
