/*
 * Serializable row pairing a price with the user's and the market's long and short positions, all
 * as strings.
 */
package com.lorvono.android.finance.component.model;

import java.io.Serializable;

public class LightningOrderInfo implements Serializable {
    public String price;
    public String myLongPosition;
    public String myShortPosition;
    public String marketLongPosition;
    public String marketShortPosition;
}
