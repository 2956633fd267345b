/*
 * Joins the candle, volume and indicator interfaces, including the library's MACD, KDJ and RSI
 * ones, so one object supplies all their values.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

import com.github.tifezh.kchartlib.chart.entity.IKDJ;
import com.github.tifezh.kchartlib.chart.entity.IMACD;
import com.github.tifezh.kchartlib.chart.entity.IRSI;

public interface IKLine extends ICandle, IMACD, IKDJ, IRSI, IVolume, IMTM, IAmount,
        IWR, IPSY, IBIAS, IARBR, IDMI, IDMA, ITRIX, IVR, IASI, IEMV, ICCI, IROC {
}
