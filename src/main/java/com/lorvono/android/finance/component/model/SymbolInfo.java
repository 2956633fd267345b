package com.lorvono.android.finance.component.model;

import java.io.Serializable;

public class SymbolInfo implements Serializable {
    /*上一个收盘价下买空
    停止卖空日期
    补手截止时间

    上日收市时此证券是否可刊卖空盘（Y = 是,N = 否）

    卖空价位(该价位及以下不得卖空)；
    卖空可卖数量；
    卖空占发行%

    保证金比率（%）；
    保证金数量（手）

    期权合约条码；


    ***********************/

    public boolean belowUnchangedMayNotSell;
    /**
     * Dates, limits and percentages are raw strings. The boolean flags default to false when they
     * are never set.
     */
    public String stopShortSellingPeriod;
    public String shortCoveringDate;


    public boolean shortSellingStatus;

    public String shortSellingLimit;
    public String shortSellingPercent;

    public String marginTradingLimit;
    public String marginTradingPercent;

    public String optionContractLabel;

    /**
     * This is a String, whereas the other status fields are booleans.
     */
    public String dayTradeShortSelling;//日内交易是否卖空
    public boolean dayTrading;//日内交易
    public boolean marginTradingStatus;//融资交易
    public String expireDate;//认购权证到期时间
}
