/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: an item that can be selected and moved (text).
 */
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {
    /** Whether the point, in picture coordinates, lies on the item. */
    boolean contains(float x, float y);

    void setSelected(boolean selected);

    boolean isSelected();

    void translate(float dx, float dy);

    void addItemListener(IDoodleItemListener listener);

    void removeItemListener(IDoodleItemListener listener);
}
