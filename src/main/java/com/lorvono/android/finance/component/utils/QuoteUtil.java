/*
 * Numbers the quote fields with int codes 1 to 15, each one distinct, running from Price through
 * Time.
 */
package com.lorvono.android.finance.component.utils;

public class QuoteUtil {
    /**
     * Name is an inner, non-static class, but its constants are static, so code reads them as
     * QuoteUtil.Name.Price without creating an instance.
     */
    public class Name {
        public static final int Price = 1;
        public static final int UpDown = 2;
        public static final int UpDownRatio = 3;
        public static final int BidPrice = 4;
        public static final int AskPrice = 5;
        public static final int Volume = 6;
        public static final int TotalVolume = 7;
        public static final int BidVolume = 8;
        public static final int AskVolume = 9;
        public static final int High = 10;
        public static final int Low = 11;
        public static final int Open = 12;
        public static final int Amplitude = 13;
        public static final int Preclose = 14;
        public static final int Time = 15;
    }
}
