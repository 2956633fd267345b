/*
 * Each calculateX reads only the raw bar fields (Open, High, Low, Close, Volume) and writes only
 * its own result fields, so no indicator depends on another indicator's output. Two kinds of
 * start-up behaviour coexist. ma, BOLL, DMA and BIAS stay 0 until their window is full.
 * highest/lowest, ARBR, DMI, VR, EMV and CCI shrink their window to the bars that exist. The
 * EMA-based indicators (MACD, TRIX) and the running ones (KDJ, RSI, ASI) have a value from bar 0,
 * carried over from earlier bars.
 */
package com.lorvono.android.finance.component.third_party;

import com.lorvono.android.finance.component.model.KLineLineEntity;

import java.util.List;

/**
 * Computes every indicator a K-line chart can show and writes it into the entities, in list order
 * (oldest first). The periods are the default chart parameters of SettingService (MA 20/100/30/60/
 * 120/240, BOLL 20 x2, VOL and AMOUNT MA 5/20/60, MACD 12/26/9, KDJ 9/3/3 with J = 3K - 2D, RSI
 * 6/12/24, WR 14/28/42, MTM 10/10, PSY 12/24, BIAS 5/10/20, ARBR 26, DMI 14, DMA 10/50/20, TRIX
 * 9/15, VR 26, EMV 14/9, CCI 14/28/42, ROC 12). Moving averages stay 0 until their window is full,
 * which the draws take as "no value yet".
 */
public class DataHelper {

    /**
     * A null or empty list writes nothing. calculateASI reads datas.get(0) and relies on this
     * check.
     */
    public static void calculate(List<KLineLineEntity> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        calculateMA(datas);
        calculateBOLL(datas, 20, 2);
        calculateVolumeMA(datas);
        calculateAmountMA(datas);
        calculateMACD(datas, 12, 26, 9);
        calculateKDJ(datas, 9, 3, 3);
        calculateRSI(datas);
        calculateWR(datas);
        calculateMTM(datas, 10, 10);
        calculatePSY(datas);
        calculateBIAS(datas);
        calculateARBR(datas, 26);
        calculateDMI(datas, 14);
        calculateDMA(datas, 10, 50, 20);
        calculateTRIX(datas, 9, 15);
        calculateVR(datas, 26);
        calculateASI(datas);
        calculateEMV(datas, 14, 9);
        calculateCCI(datas);
        calculateROC(datas, 12);
    }

    /** Simple average of values[i-n+1..i], or 0 while fewer than n values exist. */
    static float ma(float[] values, int i, int n) {
        // Bars before the first full window, and an n of 0 or less, give 0 without dividing. For
        // example, values 1,2,3,4 with n 3 give (2+3+4)/3 = 3 at index 3 and 0 at index 1.
        if (n <= 0 || i < n - 1) {
            return 0f;
        }
        // The sum is kept in double, so long windows such as 240 bars gather less rounding before
        // the single cast to float.
        double sum = 0;
        for (int k = i - n + 1; k <= i; k++) {
            sum += values[k];
        }
        return (float) (sum / n);
    }

    /** Exponential average with weight 2 / (n + 1), seeded with the first value. */
    static float[] ema(float[] values, int n) {
        float[] out = new float[values.length];
        // n 12 gives a = 2/13 ≈ 0.154, so each new value moves the average by that share of the
        // gap.
        float a = 2f / (n + 1);
        for (int i = 0; i < values.length; i++) {
            // The first output equals the first value. For example, values 10 then 13 with n 12
            // give 10, then 0.154 x 13 + 0.846 x 10 ≈ 10.46. An empty array gives an empty result.
            out[i] = i == 0 ? values[0] : a * values[i] + (1 - a) * out[i - 1];
        }
        return out;
    }

    private static float[] closes(List<KLineLineEntity> datas) {
        float[] c = new float[datas.size()];
        for (int i = 0; i < c.length; i++) c[i] = datas.get(i).Close;
        return c;
    }

    static void calculateMA(List<KLineLineEntity> datas) {
        float[] c = closes(datas);
        for (int i = 0; i < c.length; i++) {
            KLineLineEntity e = datas.get(i);
            // The periods are stored in field order, not in ascending order: priceMa2 holds the
            // 100-bar average and priceMa3 the 30-bar one.
            e.priceMa1 = ma(c, i, 20);
            e.priceMa2 = ma(c, i, 100);
            e.priceMa3 = ma(c, i, 30);
            e.priceMa4 = ma(c, i, 60);
            e.priceMa5 = ma(c, i, 120);
            e.priceMa6 = ma(c, i, 240);
        }
    }

    static void calculateBOLL(List<KLineLineEntity> datas, int n, float width) {
        float[] c = closes(datas);
        for (int i = 0; i < c.length; i++) {
            KLineLineEntity e = datas.get(i);
            // The first n - 1 bars get 0 for all three lines instead of a band over fewer bars.
            if (i < n - 1) {
                e.mb = e.up = e.dn = 0f;
                continue;
            }
            float mb = ma(c, i, n);
            double var = 0;
            for (int k = i - n + 1; k <= i; k++) {
                var += (c[k] - mb) * (c[k] - mb);
            }
            // This is the population deviation, divided by n rather than n - 1. Closes 1,2,3 with
            // n 3 give mb 2, var 2 and md ≈ 0.816, so with width 2 up ≈ 3.63 and dn ≈ 0.37.
            float md = (float) Math.sqrt(var / n);
            e.mb = mb;
            e.up = mb + width * md;
            e.dn = mb - width * md;
        }
    }

    static void calculateVolumeMA(List<KLineLineEntity> datas) {
        float[] v = new float[datas.size()];
        for (int i = 0; i < v.length; i++) v[i] = datas.get(i).Volume;
        for (int i = 0; i < v.length; i++) {
            KLineLineEntity e = datas.get(i);
            e.volumeMa1 = ma(v, i, 5);
            e.volumeMa2 = ma(v, i, 20);
            e.volumeMa3 = ma(v, i, 60);
        }
    }

    /** The traded amount of a bar is taken as close x volume. */
    static void calculateAmountMA(List<KLineLineEntity> datas) {
        float[] a = new float[datas.size()];
        for (int i = 0; i < a.length; i++) a[i] = datas.get(i).Close * datas.get(i).Volume;
        for (int i = 0; i < a.length; i++) {
            KLineLineEntity e = datas.get(i);
            e.amountMa1 = ma(a, i, 5);
            e.amountMa2 = ma(a, i, 20);
            e.amountMa3 = ma(a, i, 60);
        }
    }

    /** DIF = EMA(short) - EMA(long), DEA = EMA(DIF, mid), MACD = 2 x (DIF - DEA). */
    static void calculateMACD(List<KLineLineEntity> datas, int s, int l, int m) {
        float[] c = closes(datas);
        float[] es = ema(c, s);
        float[] el = ema(c, l);
        float[] dif = new float[c.length];
        // Both EMAs start at the first close, so DIF, DEA and the MACD bar are all 0 at bar 0.
        for (int i = 0; i < c.length; i++) dif[i] = es[i] - el[i];
        float[] dea = ema(dif, m);
        for (int i = 0; i < c.length; i++) {
            KLineLineEntity e = datas.get(i);
            e.dif = dif[i];
            e.dea = dea[i];
            e.macd = (dif[i] - dea[i]) * 2f;
        }
    }

    /** RSV over n bars; K and D smoothed by 1/m1 and 1/m2 from 50; J = 3K - 2D. */
    static void calculateKDJ(List<KLineLineEntity> datas, int n, int m1, int m2) {
        // K and D start at 50 before bar 0 and carry from bar to bar, so every value depends on
        // all earlier bars.
        float k = 50f, d = 50f;
        for (int i = 0; i < datas.size(); i++) {
            float h = highest(datas, i, n), lo = lowest(datas, i, n);
            // A window whose high equals its low gives RSV 50. For example, high 12, low 8 and
            // close 11 give RSV 75. With m1 3 and a previous K of 50, K = (100 + 75) / 3 ≈ 58.3;
            // with a previous D of 50, D = (100 + 58.3) / 3 ≈ 52.8 and J ≈ 69.4.
            float rsv = h == lo ? 50f : (datas.get(i).Close - lo) / (h - lo) * 100f;
            k = ((m1 - 1) * k + rsv) / m1;
            d = ((m2 - 1) * d + k) / m2;
            KLineLineEntity e = datas.get(i);
            e.k = k;
            e.d = d;
            e.j = 3 * k - 2 * d;
        }
    }

    private static float[] rsi(float[] c, int n) {
        float[] out = new float[c.length];
        float up = 0, down = 0;
        for (int i = 1; i < c.length; i++) {
            float diff = c[i] - c[i - 1];
            // Wilder-style smoothing that starts from 0, so the earliest moves weigh heavily. With
            // n 6, a first rise of 1 gives up = 1/6 and down 0, so the RSI is 100.
            up = (up * (n - 1) + Math.max(diff, 0)) / n;
            down = (down * (n - 1) + Math.max(-diff, 0)) / n;
            out[i] = up + down == 0 ? 50f : up / (up + down) * 100f;
        }
        // Bar 0 has no previous close and is set to 50. The length check keeps an empty array from
        // being indexed.
        if (c.length > 0) out[0] = 50f;
        return out;
    }

    static void calculateRSI(List<KLineLineEntity> datas) {
        float[] c = closes(datas);
        float[] r1 = rsi(c, 6), r2 = rsi(c, 12), r3 = rsi(c, 24);
        for (int i = 0; i < c.length; i++) {
            KLineLineEntity e = datas.get(i);
            e.rsi1 = r1[i];
            e.rsi2 = r2[i];
            e.rsi3 = r3[i];
        }
    }

    private static float highest(List<KLineLineEntity> datas, int i, int n) {
        // Seeding with bar i's own value leaves the loop's result unchanged. Before bar n - 1 the
        // window shrinks to bars 0..i.
        float h = datas.get(i).High;
        for (int k = Math.max(0, i - n + 1); k <= i; k++) h = Math.max(h, datas.get(k).High);
        return h;
    }

    private static float lowest(List<KLineLineEntity> datas, int i, int n) {
        float l = datas.get(i).Low;
        for (int k = Math.max(0, i - n + 1); k <= i; k++) l = Math.min(l, datas.get(k).Low);
        return l;
    }

    /** Williams %R: (highest high - close) / (highest high - lowest low) x 100. */
    private static float wr(List<KLineLineEntity> datas, int i, int n) {
        float h = highest(datas, i, n), l = lowest(datas, i, n);
        // A flat window gives 0. For example, high 20, low 10 and close 18 give (20 - 18) / 10 x
        // 100 = 20.
        return h == l ? 0f : (h - datas.get(i).Close) / (h - l) * 100f;
    }

    static void calculateWR(List<KLineLineEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            KLineLineEntity e = datas.get(i);
            e.wr1 = wr(datas, i, 14);
            e.wr2 = wr(datas, i, 28);
            e.wr3 = wr(datas, i, 42);
        }
    }

    /** MTM = close - close n bars ago; AMTM = m-bar average of MTM. */
    static void calculateMTM(List<KLineLineEntity> datas, int n, int m) {
        float[] mtm = new float[datas.size()];
        for (int i = 0; i < mtm.length; i++) {
            // Before bar n the reference is bar 0, so MTM there is the close minus the first
            // close, and bar 0 itself gets 0.
            mtm[i] = datas.get(i).Close - datas.get(Math.max(0, i - n)).Close;
        }
        for (int i = 0; i < mtm.length; i++) {
            datas.get(i).mtm = mtm[i];
            // AMTM stays 0 for the first m - 1 bars, through ma.
            datas.get(i).amtm = ma(mtm, i, m);
        }
    }

    /** Share of rising closes among the last n bars, in percent. */
    private static float psy(float[] c, int i, int n) {
        // The loop starts at 1 because bar k is compared with bar k - 1. The divisor stays n even
        // with fewer bars, so early values are low: two rises by bar 2 with n 12 give 200 / 12 ≈
        // 16.7.
        int from = Math.max(1, i - n + 1);
        int ups = 0;
        for (int k = from; k <= i; k++) if (c[k] > c[k - 1]) ups++;
        return ups * 100f / n;
    }

    static void calculatePSY(List<KLineLineEntity> datas) {
        float[] c = closes(datas);
        for (int i = 0; i < c.length; i++) {
            datas.get(i).psy1 = psy(c, i, 12);
            datas.get(i).psy2 = psy(c, i, 24);
        }
    }

    /** (close - MA(n)) / MA(n) x 100, 0 while the average has no full window. */
    private static float bias(float[] c, int i, int n) {
        float m = ma(c, i, n);
        // ma returns 0 both before a full window and when the closes average 0; either way the
        // bias is 0.
        return m == 0 ? 0f : (c[i] - m) / m * 100f;
    }

    static void calculateBIAS(List<KLineLineEntity> datas) {
        float[] c = closes(datas);
        for (int i = 0; i < c.length; i++) {
            KLineLineEntity e = datas.get(i);
            e.bias1 = bias(c, i, 5);
            e.bias2 = bias(c, i, 10);
            e.bias3 = bias(c, i, 20);
        }
    }

    /** AR = sum(H - O) / sum(O - L); BR = sum(H - prev C) / sum(prev C - L), only positive parts. */
    static void calculateARBR(List<KLineLineEntity> datas, int n) {
        for (int i = 0; i < datas.size(); i++) {
            float ho = 0, ol = 0, hc = 0, cl = 0;
            // The window shrinks at the start. Bar 0 adds nothing to BR because it has no previous
            // close.
            for (int k = Math.max(0, i - n + 1); k <= i; k++) {
                KLineLineEntity e = datas.get(k);
                ho += e.High - e.Open;
                ol += e.Open - e.Low;
                if (k > 0) {
                    float pc = datas.get(k - 1).Close;
                    hc += Math.max(0, e.High - pc);
                    cl += Math.max(0, pc - e.Low);
                }
            }
            // A zero denominator gives 0. For example, H - O sums of 6 and O - L sums of 4 give AR
            // 150.
            datas.get(i).ar = ol == 0 ? 0f : ho / ol * 100f;
            datas.get(i).br = cl == 0 ? 0f : hc / cl * 100f;
        }
    }

    /** +DI, -DI from n-bar sums of directional moves over true range; ADX = n-bar mean of DX. */
    static void calculateDMI(List<KLineLineEntity> datas, int n) {
        int size = datas.size();
        float[] pdm = new float[size], mdm = new float[size], tr = new float[size], dx = new float[size];
        for (int i = 1; i < size; i++) {
            KLineLineEntity e = datas.get(i), p = datas.get(i - 1);
            float up = e.High - p.High, down = p.Low - e.Low;
            // Only the larger of the two moves counts, and only if it is positive. An inside bar,
            // or equal moves, adds to neither.
            pdm[i] = up > down && up > 0 ? up : 0;
            mdm[i] = down > up && down > 0 ? down : 0;
            // The true range is the widest of: the bar's own range and its high and low against
            // the previous close. Bar 0 keeps 0 in all three arrays.
            tr[i] = Math.max(e.High - e.Low, Math.max(Math.abs(e.High - p.Close), Math.abs(e.Low - p.Close)));
        }
        float[] adx = new float[size];
        for (int i = 0; i < size; i++) {
            float sp = 0, sm = 0, st = 0;
            // The sums start at bar 1 and are plain n-bar sums, not Wilder-smoothed ones.
            for (int k = Math.max(1, i - n + 1); k <= i; k++) {
                sp += pdm[k];
                sm += mdm[k];
                st += tr[k];
            }
            float pdi = st == 0 ? 0 : sp / st * 100f;
            float mdi = st == 0 ? 0 : sm / st * 100f;
            // For example, +DI 30 and -DI 10 give DX = 20 / 40 x 100 = 50.
            dx[i] = pdi + mdi == 0 ? 0 : Math.abs(pdi - mdi) / (pdi + mdi) * 100f;
            float sum = 0;
            int cnt = 0;
            for (int k = Math.max(0, i - n + 1); k <= i; k++) {
                sum += dx[k];
                cnt++;
            }
            // cnt is at least 1, and the mean covers only the bars that exist.
            adx[i] = sum / cnt;
            KLineLineEntity e = datas.get(i);
            e.plusDI = pdi;
            e.minusDI = mdi;
            e.adx = adx[i];
            // Before bar n the earlier ADX is bar 0's. adx[i - n] is already filled because the
            // loop runs forward.
            e.adxr = (adx[i] + adx[Math.max(0, i - n)]) / 2f;
        }
    }

    /** DMA = MA(short) - MA(long); AMA = m-bar average of DMA. */
    static void calculateDMA(List<KLineLineEntity> datas, int s, int l, int m) {
        float[] c = closes(datas);
        float[] dma = new float[c.length];
        for (int i = 0; i < c.length; i++) {
            // DMA stays 0 until the long average has a full window.
            dma[i] = i < l - 1 ? 0f : ma(c, i, s) - ma(c, i, l);
        }
        for (int i = 0; i < c.length; i++) {
            datas.get(i).dma = dma[i];
            // l + m - 2 is the first bar with m DMA values from full windows. With l 50 and m 20,
            // DMA starts at bar 49 and AMA at bar 68.
            datas.get(i).ama = i < l + m - 2 ? 0f : ma(dma, i, m);
        }
    }

    /** TRIX = one-bar change in percent of the triple EMA(n); ATRIX = m-bar average of TRIX. */
    static void calculateTRIX(List<KLineLineEntity> datas, int n, int m) {
        // Each of the three passes is seeded with its input's first value, so TRIX starts near 0.
        float[] tr = ema(ema(ema(closes(datas), n), n), n);
        float[] trix = new float[tr.length];
        for (int i = 1; i < tr.length; i++) {
            // Bar 0 stays 0, and a previous value of 0 gives 0. For example, a move from 100 to
            // 100.5 gives 0.5.
            trix[i] = tr[i - 1] == 0 ? 0f : (tr[i] - tr[i - 1]) / tr[i - 1] * 100f;
        }
        for (int i = 0; i < tr.length; i++) {
            datas.get(i).trix = trix[i];
            datas.get(i).atrix = ma(trix, i, m);
        }
    }

    /** (volume of rising bars + half the flat) / (volume of falling bars + half the flat) x 100. */
    static void calculateVR(List<KLineLineEntity> datas, int n) {
        for (int i = 0; i < datas.size(); i++) {
            float up = 0, down = 0, flat = 0;
            // k starts at 1 so that every bar has a previous close, which leaves bar 0's window
            // empty and its VR 0.
            for (int k = Math.max(1, i - n + 1); k <= i; k++) {
                KLineLineEntity e = datas.get(k);
                float pc = datas.get(k - 1).Close;
                if (e.Close > pc) up += e.Volume;
                else if (e.Close < pc) down += e.Volume;
                else flat += e.Volume;
            }
            // Half the flat volume goes to each side. For example, up 300, down 100 and flat 200
            // give (300 + 100) / (100 + 100) x 100 = 200. With no down or flat volume the result
            // is 0.
            float den = down + flat / 2f;
            datas.get(i).vr = den == 0 ? 0f : (up + flat / 2f) / den * 100f;
        }
    }

    /** Accumulated swing index (Wilder), SI = 16 x X / R x K, summed from the first bar. */
    static void calculateASI(List<KLineLineEntity> datas) {
        float asi = 0;
        // Needs at least one bar, which calculate ensures; bar 0 starts the running sum at 0.
        datas.get(0).asi = 0;
        for (int i = 1; i < datas.size(); i++) {
            KLineLineEntity e = datas.get(i), p = datas.get(i - 1);
            float a = Math.abs(e.High - p.Close);
            float b = Math.abs(e.Low - p.Close);
            float c = Math.abs(e.High - p.Low);
            float d = Math.abs(p.Close - p.Open);
            float r;
            // R's formula depends on which gap is largest, and a tie goes to the earlier branch.
            if (a >= b && a >= c) r = a + b / 2 + d / 4;
            else if (b >= a && b >= c) r = b + a / 2 + d / 4;
            else r = c + d / 4;
            float x = (e.Close - p.Close) + (e.Close - e.Open) / 2 + (p.Close - p.Open);
            float k = Math.max(a, b);
            // For example, previous O 9, C 10, L 9 and current O 10, H 11, L 10, C 11 give a 1, b
            // 0, c 2 and d 1. Then r = 2.25, x = 2.5, k = 1, and SI = 16 x 2.5 / 2.25 ≈ 17.8.
            float si = r == 0 ? 0 : 16 * x / r * k;
            asi += si;
            e.asi = asi;
        }
    }

    /** EM = (mid-price move) x (high - low) / volume; EMV = n-bar average; AEMV = m-bar average. */
    static void calculateEMV(List<KLineLineEntity> datas, int n, int m) {
        float[] em = new float[datas.size()];
        for (int i = 1; i < em.length; i++) {
            KLineLineEntity e = datas.get(i), p = datas.get(i - 1);
            float mid = (e.High + e.Low) / 2 - (p.High + p.Low) / 2;
            // Zero volume gives 0 for that bar, and bar 0 stays 0.
            em[i] = e.Volume == 0 ? 0 : mid * (e.High - e.Low) / e.Volume;
        }
        float[] emv = new float[em.length];
        // The window shrinks to i + 1 bars at the start, so EMV and AEMV have values from bar 0
        // on.
        for (int i = 0; i < em.length; i++) emv[i] = ma(em, i, Math.min(n, i + 1));
        for (int i = 0; i < em.length; i++) {
            datas.get(i).emv = emv[i];
            datas.get(i).aemv = ma(emv, i, Math.min(m, i + 1));
        }
    }

    /** (TP - MA(TP)) / (0.015 x mean deviation), TP = (H + L + C) / 3. */
    private static float cci(float[] tp, int i, int n) {
        // The window shrinks in the same way. For example, TP 1,2,3 at bar 2 give m 2 and md (1 +
        // 0 + 1) / 3 ≈ 0.667, so CCI = 1 / (0.015 x 0.667) = 100.
        int len = Math.min(n, i + 1);
        float m = ma(tp, i, len);
        float md = 0;
        for (int k = i - len + 1; k <= i; k++) md += Math.abs(tp[k] - m);
        md /= len;
        // A flat window, where the mean deviation is 0, gives 0.
        return md == 0 ? 0f : (tp[i] - m) / (0.015f * md);
    }

    static void calculateCCI(List<KLineLineEntity> datas) {
        float[] tp = new float[datas.size()];
        for (int i = 0; i < tp.length; i++) {
            KLineLineEntity e = datas.get(i);
            tp[i] = (e.High + e.Low + e.Close) / 3f;
        }
        for (int i = 0; i < tp.length; i++) {
            KLineLineEntity e = datas.get(i);
            e.cci1 = cci(tp, i, 14);
            e.cci2 = cci(tp, i, 28);
            e.cci3 = cci(tp, i, 42);
        }
    }

    /** (close - close n bars ago) / close n bars ago x 100. */
    static void calculateROC(List<KLineLineEntity> datas, int n) {
        for (int i = 0; i < datas.size(); i++) {
            // Before bar n the reference is bar 0's close, and a zero reference gives 0. For
            // example, a close of 110 against 100 twelve bars back gives 10.
            float ref = datas.get(Math.max(0, i - n)).Close;
            datas.get(i).roc = ref == 0 ? 0f : (datas.get(i).Close - ref) / ref * 100f;
        }
    }
}
