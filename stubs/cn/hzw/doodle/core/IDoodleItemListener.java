/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: told when a property of an item changes.
 */
package cn.hzw.doodle.core;

public interface IDoodleItemListener {
    int PROPERTY_COLOR = 1;
    int PROPERTY_LOCATION = 2;
    int PROPERTY_TEXT = 3;

    void onPropertyChanged(int property);
}
