/*
 * Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which the registry does not
 * serve: told when another tab is selected.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {

    /** @param old the index selected before, or -1 for the first selection */
    void onSelected(int index, int old);
}
