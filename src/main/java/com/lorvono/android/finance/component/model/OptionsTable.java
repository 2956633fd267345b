/*
 * Serializable row for one exercise price, holding the call and put symbols at that price.
 */
package com.lorvono.android.finance.component.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionsTable implements Serializable {
    public String exercisePrice;
    public ArrayList<Symbol> callSymbols;
    public ArrayList<Symbol> putSymbols;
}
