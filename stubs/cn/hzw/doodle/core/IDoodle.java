/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: the doodle board: current pen, shape, colour and size, and its items.
 */
package cn.hzw.doodle.core;

public interface IDoodle {
    IDoodlePen getPen();

    void setPen(IDoodlePen pen);

    IDoodleShape getShape();

    void setShape(IDoodleShape shape);

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    /** Stroke width, in picture pixels. */
    float getSize();

    void setSize(float size);

    void addItem(IDoodleItem item);

    void refresh();
}
