/*
 * Stand-in for the KChart library (com.github.tifezh.kchartlib), which the registry does not
 * serve: formats large values (amounts, volumes) short, in units of 10^4 (萬) and 10^8 (億). Written from this tree's callers and implementers.
 */
package com.github.tifezh.kchartlib.chart.formatter;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;

import java.util.Locale;

public class BigValueFormatter implements IValueFormatter {
    @Override
    public String format(float value) {
        float abs = Math.abs(value);
        if (abs >= 1e8f) {
            return String.format(Locale.getDefault(), "%.2f億", value / 1e8f);
        }
        if (abs >= 1e4f) {
            return String.format(Locale.getDefault(), "%.2f萬", value / 1e4f);
        }
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
