package com.lorvono.android.finance.component.model;

import java.util.Date;

/**
 * One point of the intraday (minute) line: its time, price and traded volume.
 */
public class MinuteLineEntity {
    public Date time;
    public float price;
    public float volume;

    public Date getDate() {
        return time;
    }
}
