/*
 * Supplies a fixed list of chart fragments to the pager. Position n is the n-th fragment of the
 * list passed to the constructor, and the page count follows that list's size.
 */
package com.lorvono.android.finance.component.view.charts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvono.android.finance.component.temp.TempSupportFragment;

import java.util.ArrayList;

/**
 * Pages of the charts pager, one chart fragment each, in the order of the interval tabs.
 */
public class ChartsPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<TempSupportFragment> fragments;

    public ChartsPagerAdapter(FragmentManager fm, ArrayList<TempSupportFragment> fragments) {
        // With this behaviour, only the page on screen is resumed; pages off screen are held at
        // the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the same instance for a position every time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
