/*
 * Serializable named group holding a list of Symbol objects.
 */
package com.lorvono.android.finance.component.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SymbolGroup implements Serializable {
    public String name;
    public ArrayList<Symbol> symbols;
}
