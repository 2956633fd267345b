/*
 * Holds one exercise price string and a flag for the at-the-price level.
 */
package com.lorvono.android.finance.component.model;

public class ExercisePrice {
    public boolean atThePrice;
    public String price;
}
