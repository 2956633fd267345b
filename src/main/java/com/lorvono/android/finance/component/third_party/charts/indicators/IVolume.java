/*
 * Supplies an entry's volume and three volume Ma values, plus open and close prices with the same
 * signatures as ICandle's.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IVolume {
    float getOpenPrice();
    float getClosePrice();
    float getVolume();
    float getVolumeMa1();
    float getVolumeMa2();
    float getVolumeMa3();
}
