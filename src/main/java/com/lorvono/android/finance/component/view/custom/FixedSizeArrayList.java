/*
 * Holds at most limit items when filled through add or addToStart: add drops index 0 first, and
 * addToStart drops the last item; with limit 3, adding d to [a,b,c] gives [b,c,d].
 */
package com.lorvono.android.finance.component.view.custom;

import java.util.ArrayList;

public class FixedSizeArrayList<T> extends ArrayList<T> {
    private int limit;

    public FixedSizeArrayList(int limit) {
        this.limit = limit;
    }

    public boolean add(T object) {
        if (size() < limit) {
            return super.add(object);
        } else {
            remove(0);
            return super.add(object);
        }
    }

    public void addToStart(T object) {
        if (size() >= limit) {
            remove(size() - 1);
        }
        super.add(0, object);
    }
}
