/*
 * Stand-in for the KChart library (com.github.tifezh.kchartlib), which the registry does not
 * serve: the three RSI values of a bar. Written from this tree's callers and implementers.
 */
package com.github.tifezh.kchartlib.chart.entity;

public interface IRSI {
    float getRsi1();

    float getRsi2();

    float getRsi3();
}
