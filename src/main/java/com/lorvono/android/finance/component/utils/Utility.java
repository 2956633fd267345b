/*
 * Static helpers for numeric text, screen units, text fitting and asset reading.
 * formatValueIfNumber combines isInteger and rounded: integral text passes through, other numbers
 * become two-decimal strings, and text that does not parse is returned as given. ellipsizeText and
 * _ellipsizeText measure with the TextView's own Paint and current width, and shorten the text by
 * one character per call until it fits.
 */
package com.lorvono.android.finance.component.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Utility {
    private static String TAG = "Utility";

    /**
     * Converts to int and back, and compareTo ignores scale, so "3.0" equals 3 and counts as
     * integral, while "3.5" becomes 3 and does not. Text that is not a number throws
     * NumberFormatException from the BigDecimal constructor.
     */
    public static boolean isInteger(String number) {
        BigDecimal bigDecimal = new BigDecimal(number);
        int intValue = bigDecimal.intValue();
        BigDecimal integerValue = new BigDecimal(intValue);
        return bigDecimal.compareTo(integerValue) == 0;
    }

    /**
     * A book volume as a number; blank or non-numeric text counts as 0.
     */
    public static int parseVolume(String volume) {
        // parseInt also throws NumberFormatException for null, for decimals such as "1.5" and for
        // values beyond the int range, so all of these return 0 as well.
        try {
            return Integer.parseInt(volume);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before rounding half up, so 2.5 at 0
     * digits gives "3" but 1.005 at 2 digits gives "1.00". Trailing zeros stay, as in "1.20".
     */
    public static String rounded(double value, int decimalDigits) {
        BigDecimal b = new BigDecimal(value);
        b = b.setScale(decimalDigits, BigDecimal.ROUND_HALF_UP);
        double d = Double.parseDouble(b.toString());
        String numStr = b.toString();
        // Any result that rounds to zero, such as 0.004 at 2 digits giving "0.00", is returned as
        // plain "0".
        if (d == 0) {
            numStr = "0";
        }
        return numStr;
    }

    /**
     * dp to px
     *
     * @param dpVal Float
     * @return int
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * dp to px
     *
     * @param dpVal Float
     * @return Float
     */
    public static float dp2pxFloat(Context context, float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest, unlike dp2px, which truncates. For
        // example, 14sp at scaledDensity 2.75 gives 38.5 + 0.5, so the result is 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String formatThousandNumber(int number) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(number);
    }

    /**
     * Returns the text unchanged when it fits. Otherwise it drops the last character and lets
     * _ellipsizeText add "..." to each shorter try.
     */
    public static String ellipsizeText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        final int PADDING = 2;
        int myTextViewWidth = textView.getWidth();
        String dots = "";
        Rect bounds = new Rect();
        Paint textPaint = textView.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The fit test is strict and keeps PADDING pixels spare. Before layout getWidth is 0, so
        // nothing fits and the result shrinks to "".
        if (bounds.width() + PADDING < myTextViewWidth) {
            return text + dots;
        } else {
            text = text.substring(0, text.length() - 1);
            return _ellipsizeText(textView, text);
        }
    }


    /**
     * Recursion depth grows with the number of characters removed. Once the text is empty it
     * returns "" without dots, so a view too narrow for "..." alone gets an empty string.
     */
    private static String _ellipsizeText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        final int PADDING = 2;
        int myTextViewWidth = textView.getWidth();
        String dots = "...";
        String textWithDots = text + dots;
        Rect bounds = new Rect();
        Paint textPaint = textView.getPaint();
        textPaint.getTextBounds(textWithDots, 0, textWithDots.length(), bounds);
        if (bounds.width() + PADDING < myTextViewWidth) {
            return textWithDots;
        } else {
            // drop one more character of the original text and retry
            text = text.substring(0, text.length() - 1);
            return _ellipsizeText(textView, text);
        }
    }

    /**
     * Reads the asset in one read sized by available() and decodes it as UTF-8. Any exception is
     * printed and "" is returned, and try-with-resources closes the stream either way.
     */
    public static String getStringFromAssert(Context context, String fileName) {
        String Result = "";
        // read bytes
        try (InputStream ins = context.getResources().getAssets().open(fileName)) {
            int size = ins.available();
            byte[] buffer = new byte[size];

            // read data into buffer
            ins.read(buffer);
            Result = new String(buffer, 0, size, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    public static String formatValueIfNumber(String value) {
        try {
            // For example, "12" and "12.000" come back unchanged, "3.14159" becomes "3.14",
            // "0.001" becomes "0", and "abc" is returned as given because the exception is
            // swallowed.
            if (isInteger(value)) {
                return value;
            }
            value = rounded(Double.parseDouble(value), 2);
        } catch (NumberFormatException ignored) {
        }

        return value;
    }

    public static int getDeviceWidth(
            Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        return width;
    }

    public static int getDeviceHeight(
            Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        return height;
    }
}
