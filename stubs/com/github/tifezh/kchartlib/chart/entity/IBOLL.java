/*
 * Stand-in for the KChart library (com.github.tifezh.kchartlib), which the registry does not
 * serve: the Bollinger band values of a bar (upper, middle, lower). Written from this tree's callers and implementers.
 */
package com.github.tifezh.kchartlib.chart.entity;

public interface IBOLL {
    float getUp();

    float getMb();

    float getDn();
}
