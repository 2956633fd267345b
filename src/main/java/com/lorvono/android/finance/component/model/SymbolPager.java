/*
 * Pairs up to two SymbolViewModel items for one page; the second may be null, and isItem2Exist
 * reports whether it is.
 */
package com.lorvono.android.finance.component.model;

import com.lorvono.android.finance.component.vm.SymbolViewModel;

import java.io.Serializable;

public class SymbolPager implements Serializable {
    private SymbolViewModel vm1;
    private SymbolViewModel vm2;

    public SymbolPager(SymbolViewModel item1, SymbolViewModel item2) {
        vm1 = item1;
        vm2 = item2;
    }

    public boolean isItem2Exist() {
        // Only vm2 is checked here; a null item1 is stored just the same.
        return vm2 != null;
    }

    public SymbolViewModel getItem1() {
        return vm1;
    }

    public SymbolViewModel getItem2() {
        return vm2;
    }
}
