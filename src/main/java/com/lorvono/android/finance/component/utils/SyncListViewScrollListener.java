package com.lorvono.android.finance.component.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Copies the position of the list the user scrolls onto every other list in listViews.
 */
public class SyncListViewScrollListener implements ListView.OnScrollListener {

    private ArrayList<ListView> listViews;
    // Only the list being scrolled is copied; the lists it moves report scrolls in their layout too,
    // and copying those back would have the lists move each other again on every frame.
    private AbsListView scrollingList;

    public SyncListViewScrollListener(ArrayList<ListView> listViews) {
        this.listViews = listViews;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int newState) {
        scrollingList = newState == SCROLL_STATE_IDLE ? null : absListView;
        if (newState == SCROLL_STATE_TOUCH_SCROLL || newState == SCROLL_STATE_IDLE) {
            View view = absListView.getChildAt(0);
            // An empty list has no first child, so there is nothing to align to.
            if (view == null) {
                return;
            }
            int top = view.getTop();
            int index = absListView.getFirstVisiblePosition();
            for (ListView lv : listViews) {
                // Passing the row index together with its pixel offset keeps partly scrolled rows
                // lined up, not just the rows.
                lv.setSelectionFromTop(index, top);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View view = absListView.getChildAt(0);
        if (null == view || absListView != scrollingList) {
            return;
        }
        int top = view.getTop();
        for (ListView lv : listViews) {
            if (lv != absListView) {
                lv.setSelectionFromTop(firstVisibleItem, top);
            }
        }
    }
}
