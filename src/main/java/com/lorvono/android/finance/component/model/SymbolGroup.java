package com.lorvono.android.finance.component.model;

import java.util.ArrayList;

/**
 * A named list of symbols; symbols is null until assigned, not an empty list.
 */
public class SymbolGroup {
    public String name;
    public ArrayList<Symbol> symbols;
}
