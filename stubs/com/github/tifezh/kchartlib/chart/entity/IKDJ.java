/*
 * Stand-in for the KChart library (com.github.tifezh.kchartlib), which the registry does not
 * serve: the KDJ values of a bar. Written from this tree's callers and implementers.
 */
package com.github.tifezh.kchartlib.chart.entity;

public interface IKDJ {
    float getK();

    float getD();

    float getJ();
}
