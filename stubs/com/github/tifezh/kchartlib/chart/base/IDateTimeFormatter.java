/*
 * Stand-in for the KChart library (com.github.tifezh.kchartlib), which the registry does not
 * serve: formats a bar's date as axis text. Written from this tree's callers and implementers.
 */
package com.github.tifezh.kchartlib.chart.base;

import java.util.Date;

public interface IDateTimeFormatter {
    String format(Date date);
}
