/*
 * Exposes the VR indicator value of one chart entry as a float.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IVR {
    float getVR();
}
