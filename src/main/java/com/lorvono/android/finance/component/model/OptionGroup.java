/*
 * Serializable named group holding a list of OptionsTable rows.
 */
package com.lorvono.android.finance.component.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionGroup implements Serializable {
    public String name;
    public ArrayList<OptionsTable> optionsTables;
}
