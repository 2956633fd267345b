/*
 * Stand-in for the KChart library (com.github.tifezh.kchartlib), which the registry does not
 * serve: formats a chart value as text. Written from this tree's callers and implementers.
 */
package com.github.tifezh.kchartlib.chart.base;

public interface IValueFormatter {
    String format(float value);
}
