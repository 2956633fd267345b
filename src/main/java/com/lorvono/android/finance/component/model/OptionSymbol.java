/*
 * Extends Symbol with option side, exercise price and target name strings.
 */
package com.lorvono.android.finance.component.model;

public class OptionSymbol extends Symbol {

    public String optionSide;

    public String exercisePrice;

    public String targetName;
}
