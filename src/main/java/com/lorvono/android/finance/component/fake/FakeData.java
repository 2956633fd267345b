/*
 * Builds hard-coded and randomly generated market data in memory, and pushes some of it through
 * RxJava subjects from background threads. Static generator methods return newly allocated lists
 * of Symbol objects for option chains, futures, stock sectors and plain name lists. getMinuteData
 * produces a price series: it lays out 30-second time points and fills their prices from a bounded
 * random walk held in the static height and slope fields. randomNextMinutePoint continues that
 * same walk, so it depends on an earlier getMinuteData call having seeded it. fireChartsSymbol and
 * fireSearchSecuritiesInfo each start a new thread and emit one Symbol on chartsSymbolSubject or
 * searchSecuritiesInfoSubject.
 */
package com.lorvono.android.finance.component.fake;

import android.util.Log;

import com.lorvono.android.finance.component.model.MinuteLineEntity;
import com.lorvono.android.finance.component.model.OptionGroup;
import com.lorvono.android.finance.component.model.OptionsTable;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.SymbolGroup;
import com.lorvono.android.finance.component.model.SymbolInfo;
import com.lorvono.android.finance.component.utils.TimeConverter;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static members and is never instantiated by the code here. All mutable state lives in
 * static fields that every caller shares, including the worker threads started by the fire
 * methods.
 */
public class FakeData {
    /**
     * Log tag used by both fire methods when they write a line before emitting.
     */
    private static String TAG = "FakeData";
    /**
     * Spacing between consecutive minute-line points: 1000 ms × 30 = 30 s. It is used both when
     * laying out a whole series and when stepping one point past the last element.
     */
    private static long TICK_STEP = 1000 * 30;

    /**
     * Carries the result of fireSearchSecuritiesInfo. As a PublishSubject it delivers only values
     * emitted after a subscriber attaches. onNext runs on the worker thread that method starts, so
     * observers receive on that thread unless they switch schedulers.
     */
    public static PublishSubject<Symbol> searchSecuritiesInfoSubject = PublishSubject.create();
    /**
     * Replays at most the latest Symbol to each new subscriber, so a subscriber that attaches
     * after fireChartsSymbol has run still receives the most recent symbol. Older symbols are
     * discarded once a newer one arrives.
     */
    public static ReplaySubject<Symbol> chartsSymbolSubject = ReplaySubject.createWithSize(1);

    /**
     * Returns one MinuteLineEntity per 30-second step, with both bounds inclusive, then fills in
     * random prices and volumes. With a lunch break, the morning runs from start_time up to
     * lunch_start_time and the afternoon restarts at lunch_end_time, so no point falls inside the
     * break. Example: start t, lunch start t+60 s, lunch end t+90 s, end t+120 s gives t, t+30 s,
     * t+60 s, t+90 s and t+120 s, five points. A phase whose start is already past its bound adds
     * nothing.
     */
    public static ArrayList<MinuteLineEntity> getMinuteData(Date start_time, Date end_time, Date lunch_start_time, Date lunch_end_time) {
        ArrayList<MinuteLineEntity> list = new ArrayList<>();
        // Millisecond cursor advanced by TICK_STEP. Each entity gets its own Date built from the
        // cursor, so no two entries share a Date instance.
        long time_index = start_time.getTime();
        // This branch reads both lunch_start_time and lunch_end_time, so it needs both of them
        // non-null.
        if (lunch_start_time != null || lunch_end_time != null) {
            // The comparison is inclusive, so a point lands exactly on lunch_start_time when the
            // gap from start_time is a whole multiple of 30 s. Otherwise the last morning point is
            // the final step before it.
            while (time_index <= lunch_start_time.getTime()) {
                MinuteLineEntity e = new MinuteLineEntity();
                e.time = new Date(time_index);

                // The step is added after the entity takes its time, so the first point sits at
                // start_time itself rather than 30 s later.
                time_index += TICK_STEP;
                list.add(e);
            }
            // Moves the cursor to lunch_end_time instead of continuing from the morning's last
            // step. The afternoon grid therefore aligns to lunch_end_time even when the break is
            // not a multiple of 30 s long.
            time_index = lunch_end_time.getTime();
            // The afternoon also includes end_time when it falls on the grid started at
            // lunch_end_time.
            while (time_index <= end_time.getTime()) {
                MinuteLineEntity e = new MinuteLineEntity();
                e.time = new Date(time_index);

                time_index += TICK_STEP;
                list.add(e);
            }
        } else {
            // Without a break the grid is a single run from start_time to end_time; for example, a
            // 10-minute span gives 600 / 30 = 20 steps, so 21 points.
            while (time_index <= end_time.getTime()) {
                MinuteLineEntity e = new MinuteLineEntity();
                e.time = new Date(time_index);

                time_index += TICK_STEP;
                list.add(e);
            }
        }

        // randomMinuteLine also reseeds the shared height and slope that randomNextMinutePoint
        // later continues from. It reseeds them even for an empty list, so every getMinuteData
        // call resets the walk.
        randomMinuteLine(list);
        // Volumes are independent of prices, so the order of these two calls does not affect the
        // values produced.
        randomMinuteVolume(list);

        return list;
    }

    /**
     * Sets each volume to 1000 times the product of four uniform draws in [0, 1), truncated by the
     * int cast. Values therefore lie in 0..999 and cluster near zero: four draws of 0.5 give 1000
     * × 0.0625 = 62.5, stored as 62. Price and time are left untouched.
     */
    private static void randomMinuteVolume(List<MinuteLineEntity> list) {
        for (MinuteLineEntity entity : list) {
            entity.volume = (int) (1000 * Math.random() * Math.random() * Math.random() * Math.random());
        }
    }

    /**
     * Current offset of the price above the 1000 base in the random walk. It is static so
     * randomNextMinutePoint can resume where the last series ended, and it is 0 until
     * randomMinuteLine first runs.
     */
    private static float height;
    /**
     * Per-step change added to height; it is nudged randomly each step and held within ±STEP_MAX.
     * It also starts at 0 until a series is generated.
     */
    private static float slope;
    /**
     * Largest magnitude slope may take, so height moves at most 0.9 per step.
     */
    private static float STEP_MAX = 0.9f;
    /**
     * Half-width of the uniform nudge added to slope each step: 2 × 1 × r − 1 lies in [−1, 1).
     */
    private static float STEP_CHANGE = 1f;
    /**
     * Upper bound of height; with the fixed 1000 base, every generated price stays between 1000
     * and 1200.
     */
    private static float HEIGHT_MAX = 200f;

    // Random walk kept within [0, HEIGHT_MAX], bouncing back at the edges.
    private static void randomMinuteLine(List<MinuteLineEntity> list) {
        // Seeds height uniformly in [0, 200) and slope in [−0.9, 0.9). For each entry in index
        // order it adds slope to height before nudging slope, so each price reflects the slope
        // chosen on the previous step. Only price is written.
        height = (float) (HEIGHT_MAX * Math.random());
        slope = (float) (2 * STEP_MAX * Math.random() - STEP_MAX);
        for (int i = 0; i < list.size(); i++) {
            height += slope;
            // The nudge comes before the bounds checks, so when height crosses an edge, the
            // freshly nudged and clamped slope is the one that gets negated.
            slope += 2 * STEP_CHANGE * Math.random() - STEP_CHANGE;
            if (slope > STEP_MAX) {
                slope = STEP_MAX;
            }
            if (slope < -STEP_MAX) {
                slope = -STEP_MAX;
            }
            // Example: height 199.5 with slope 0.8 moves to 200.3. If the nudge raised slope to
            // 1.1, it is clamped to 0.9; height is then pinned to 200 and slope becomes −0.9.
            if (height > HEIGHT_MAX) {
                height = HEIGHT_MAX;
                slope = slope * -1;
            }
            // At the lower edge a negative height is pinned to 0 and the current slope is negated,
            // just as at the top.
            if (height < 0) {
                height = 0;
                slope = slope * -1;
            }
            // The fixed 1000 base added to a height held in [0, 200] keeps each price in [1000,
            // 1200].
            list.get(i).price = 1000 + height;
        }
    }

    /**
     * Advances the shared walk by one step with the same rules as randomMinuteLine and returns a
     * new entity 30 s after lastElement, whose time must be non-null. lastElement is neither
     * modified nor stored; the caller appends the result. If no series has been generated yet,
     * height and slope are both 0, so the first call returns a price of exactly 1000.
     */
    public static MinuteLineEntity randomNextMinutePoint(MinuteLineEntity lastElement) {
        height += slope;
        slope += 2 * STEP_CHANGE * Math.random() - STEP_CHANGE;
        if (slope > STEP_MAX) {
            slope = STEP_MAX;
        }
        if (slope < -STEP_MAX) {
            slope = -STEP_MAX;
        }
        if (height > HEIGHT_MAX) {
            height = HEIGHT_MAX;
            slope = slope * -1;
        }
        if (height < 0) {
            height = 0;
            slope = slope * -1;
        }

        MinuteLineEntity e = new MinuteLineEntity();
        e.price = 1000 + height;
        // The time comes only from lastElement, not from the clock. Feeding each returned entity
        // back in therefore extends a continuous 30-second grid.
        e.time = new Date(lastElement.time.getTime() + TICK_STEP);
        // Uses the same four-draw product as randomMinuteVolume, giving 0..999.
        e.volume = (int) (1000 * Math.random() * Math.random() * Math.random() * Math.random());

        return e;
    }

    /**
     * Stamps symbol.time with the current time of day as hours, minutes and seconds, then emits
     * the symbol on chartsSymbolSubject. This runs on a newly started thread, and the method
     * returns at once. The caller's own Symbol instance is the one mutated and emitted, so later
     * changes to it are visible to subscribers that keep it.
     */
    public static void fireChartsSymbol(final Symbol symbol) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Written on the worker thread just before emission, so a caller reading
                // symbol.time right after fireChartsSymbol returns may still see the earlier
                // value.
                symbol.time = TimeConverter.convertMillisecondsToTimeString(System.currentTimeMillis(), "HH:mm:ss");
                Log.e(TAG, "ChartsSymbol: " + symbol.name);
                // Because the subject replays its latest value, this symbol also reaches
                // subscribers that attach after this point.
                chartsSymbolSubject.onNext(symbol);
            }
        }).start();
    }

    /**
     * Returns a new Symbol with only name, code and tick set. Price limits, preclose and
     * symbolInfo stay at their defaults, so consumers cannot rely on symbolInfo being present.
     */
    public static Symbol genChartsSymbol() {
        Symbol symbol = new Symbol();
        symbol.name = "中信金";
        symbol.code = "2891";
        symbol.tick = "0.05";
        return symbol;
    }

    /**
     * Assembles three OptionGroup objects in a fixed order. Only the first gets OptionsTable rows:
     * thirteen of them, for strikes 10300 through 11500 in steps of 100. The other two get empty
     * but non-null table lists. Each row pairs the call and put lists for one strike; the call
     * list is reversed so its month labels run latest to earliest, while puts stay earliest to
     * latest.
     */
    public static ArrayList<OptionGroup> genOptionsGroups() {
        ArrayList<OptionGroup> list = new ArrayList<>();

        // TXO台指選擇權
        OptionGroup group = new OptionGroup();
        // optionsTables is created before any row is added, because each block below calls add on
        // it directly.
        group.name = "TXO台指選擇權";
        group.optionsTables = new ArrayList<>();
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "10300";
            table.callSymbols = genTXO10300CallOptions();
            // Reverses the newly returned list in place, so the generator's own order is
            // unaffected for other callers. Labels 06, 07, 08, 09, 12 become 12, 09, 08, 07, 06.
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO10300PutOptions();
            group.optionsTables.add(table);
        }
        {

            // Strike 10400 has all five months fully populated, whereas the two highest labels for
            // 10300 carry only a label. The row is assembled the same way either way.
            OptionsTable table = new OptionsTable();
            table.exercisePrice = "10400";
            table.callSymbols = genTXO10400CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO10400PutOptions();
            group.optionsTables.add(table);
        }
        {

            // The table's exercisePrice string is set separately from the symbols' own
            // exercisePrice fields. Both read 10500 here, so a change to one must be mirrored in
            // the other.
            OptionsTable table = new OptionsTable();
            table.exercisePrice = "10500";
            table.callSymbols = genTXO10500CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO10500PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "10600";
            table.callSymbols = genTXO10600CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO10600PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "10700";
            table.callSymbols = genTXO10700CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO10700PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "10800";
            table.callSymbols = genTXO10800CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO10800PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "10900";
            table.callSymbols = genTXO10900CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO10900PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "11000";
            table.callSymbols = genTXO11000CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO11000PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "11100";
            table.callSymbols = genTXO11100CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO11100PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "11200";
            table.callSymbols = genTXO11200CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO11200PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "11300";
            table.callSymbols = genTXO11300CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO11300PutOptions();
            group.optionsTables.add(table);
        }
        {

            OptionsTable table = new OptionsTable();
            table.exercisePrice = "11400";
            table.callSymbols = genTXO11400CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO11400PutOptions();
            group.optionsTables.add(table);
        }
        {

            // Last row added; with the ascending order above, the table list ends at strike 11500.
            OptionsTable table = new OptionsTable();
            table.exercisePrice = "11500";
            table.callSymbols = genTXO11500CallOptions();
            Collections.reverse(table.callSymbols);
            table.putSymbols = genTXO11500PutOptions();
            group.optionsTables.add(table);
        }

        // TEO電子選擇權
        OptionGroup group1 = new OptionGroup();
        // The second and third groups get names and empty lists, so consumers iterating
        // optionsTables see zero rows rather than null.
        group1.name = "TEO電子選擇權";
        group1.optionsTables = new ArrayList<>();

        // TFO金融選擇權
        OptionGroup group2 = new OptionGroup();
        group2.name = "TFO金融選擇權";
        group2.optionsTables = new ArrayList<>();

        // Groups are appended in the order built, so the populated group is always at index 0.
        list.add(group);
        list.add(group1);
        list.add(group2);

        return list;
    }

    /**
     * Returns five call Symbols for strike 10300 in month-label order 06, 07, 08, 09, 12. Only the
     * first three have name, code, side, tick, limits, preclose and expireDate. Every entry gets
     * its own SymbolInfo instance.
     */
    public static ArrayList<Symbol> genTXO10300CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            // The contract label is stored on SymbolInfo but also repeated inside the name and
            // code strings, so all three must agree when an entry is edited.
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-10300";
            symbol.code = "txo1806-C-10300";
            symbol.exercisePrice = "10300";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            // Every populated option entry in this class uses these same three strings for
            // upLimit, downLimit and preclose, whatever its strike, side or month.
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-10300";
            symbol.code = "txo1807-C-10300";
            symbol.exercisePrice = "10300";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-10300";
            symbol.code = "txo1808-C-10300";
            symbol.exercisePrice = "10300";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            // Entries for labels 09 and 12 set only optionContractLabel on their SymbolInfo. Name,
            // code, exercisePrice, side, tick, limits and expireDate stay at Symbol's defaults, so
            // code reading s.name or s.code must handle unset values.
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Unlike the 10300 list, all five entries here are fully populated, including expireDate for
     * labels 09 and 12.
     */
    public static ArrayList<Symbol> genTXO10400CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();

        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-10400";
            symbol.code = "txo1806-C-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-10400";
            symbol.code = "txo1807-C-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-10400";
            symbol.code = "txo1808-C-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-C-10400";
            symbol.code = "txo1809-C-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-C-10400";
            symbol.code = "txo1812-C-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Has the same shape as the 10300 list: three priced months, then label-only entries for 09
     * and 12. genOptionsGroups reverses call lists, so these two label-only entries end up first
     * in the table's call list.
     */
    public static ArrayList<Symbol> genTXO10500CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-10500";
            symbol.code = "txo1806-C-10500";
            symbol.exercisePrice = "10500";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-10500";
            symbol.code = "txo1807-C-10500";
            symbol.exercisePrice = "10500";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-10500";
            symbol.code = "txo1808-C-10500";
            symbol.exercisePrice = "10500";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            // After the reversal in genOptionsGroups, this 09 entry becomes the second element of
            // the 10500 call list.
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated across all five months. Strikes alternate between the two shapes: 10400,
     * 10600, 10800, 11000, 11200 and 11400 are full, while 10300, 10500, 10700, 10900, 11100,
     * 11300 and 11500 have two label-only entries.
     */
    public static ArrayList<Symbol> genTXO10600CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();

        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-10600";
            symbol.code = "txo1806-C-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-10600";
            symbol.code = "txo1807-C-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-10600";
            symbol.code = "txo1808-C-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-C-10600";
            symbol.code = "txo1809-C-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-C-10600";
            symbol.code = "txo1812-C-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial list for strike 10700: three priced months followed by the label-only 09 and 12
     * entries.
     */
    public static ArrayList<Symbol> genTXO10700CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-10700";
            symbol.code = "txo1806-C-10700";
            symbol.exercisePrice = "10700";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-10700";
            symbol.code = "txo1807-C-10700";
            symbol.exercisePrice = "10700";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-10700";
            symbol.code = "txo1808-C-10700";
            symbol.exercisePrice = "10700";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            // This label-only entry becomes the second element of the table's call list once
            // genOptionsGroups reverses it, so it shows in the position of the 09 month.
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Five populated calls for strike 10800. Each code embeds the contract label, the side letter
     * C and the strike, separated by hyphens, in step with optionSide and exercisePrice.
     */
    public static ArrayList<Symbol> genTXO10800CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-10800";
            symbol.code = "txo1806-C-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-10800";
            symbol.code = "txo1807-C-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-10800";
            symbol.code = "txo1808-C-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-C-10800";
            symbol.code = "txo1809-C-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-C-10800";
            symbol.code = "txo1812-C-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial list for strike 10900; only labels 06, 07 and 08 carry name, code and prices.
     */
    public static ArrayList<Symbol> genTXO10900CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-10900";
            symbol.code = "txo1806-C-10900";
            symbol.exercisePrice = "10900";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-10900";
            symbol.code = "txo1807-C-10900";
            symbol.exercisePrice = "10900";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-10900";
            symbol.code = "txo1808-C-10900";
            symbol.exercisePrice = "10900";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated calls for strike 11000, with every SymbolInfo carrying both expireDate and
     * optionContractLabel.
     */
    public static ArrayList<Symbol> genTXO11000CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();

        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-11000";
            symbol.code = "txo1806-C-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-11000";
            symbol.code = "txo1807-C-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-11000";
            symbol.code = "txo1808-C-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-C-11000";
            symbol.code = "txo1809-C-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-C-11000";
            symbol.code = "txo1812-C-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial list for strike 11100; its two label-only entries also leave tick unset, unlike the
     * tick "1" on every populated option.
     */
    public static ArrayList<Symbol> genTXO11100CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-11100";
            symbol.code = "txo1806-C-11100";
            symbol.exercisePrice = "11100";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-11100";
            symbol.code = "txo1807-C-11100";
            symbol.exercisePrice = "11100";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-11100";
            symbol.code = "txo1808-C-11100";
            symbol.exercisePrice = "11100";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated calls for strike 11200; all five share the tick "1" and the common limit and
     * preclose strings.
     */
    public static ArrayList<Symbol> genTXO11200CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-11200";
            symbol.code = "txo1806-C-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-11200";
            symbol.code = "txo1807-C-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-11200";
            symbol.code = "txo1808-C-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-C-11200";
            symbol.code = "txo1809-C-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-C-11200";
            symbol.code = "txo1812-C-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial list for strike 11300: three priced months, then two entries holding only a contract
     * label.
     */
    public static ArrayList<Symbol> genTXO11300CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-11300";
            symbol.code = "txo1806-C-11300";
            symbol.exercisePrice = "11300";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-11300";
            symbol.code = "txo1807-C-11300";
            symbol.exercisePrice = "11300";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-11300";
            symbol.code = "txo1808-C-11300";
            symbol.exercisePrice = "11300";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated calls for strike 11400, the highest strike whose 09 and 12 months have
     * prices.
     */
    public static ArrayList<Symbol> genTXO11400CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-11400";
            symbol.code = "txo1806-C-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-11400";
            symbol.code = "txo1807-C-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-11400";
            symbol.code = "txo1808-C-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-C-11400";
            symbol.code = "txo1809-C-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-C-11400";
            symbol.code = "txo1812-C-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial list for the highest strike, 11500. After reversal in genOptionsGroups, this row's
     * call list starts with the label-only 12 and 09 entries.
     */
    public static ArrayList<Symbol> genTXO11500CallOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-C-11500";
            symbol.code = "txo1806-C-11500";
            symbol.exercisePrice = "11500";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-C-11500";
            symbol.code = "txo1807-C-11500";
            symbol.exercisePrice = "11500";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-C-11500";
            symbol.code = "txo1808-C-11500";
            symbol.exercisePrice = "11500";
            symbol.optionSide = "C";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Put counterpart of genTXO10300CallOptions, with P as the side letter in optionSide, name and
     * code. genOptionsGroups does not reverse put lists, so entries stay in ascending label order
     * and the label-only pair remains at the end.
     */
    public static ArrayList<Symbol> genTXO10300PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-10300";
            symbol.code = "txo1806-P-10300";
            symbol.exercisePrice = "10300";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-10300";
            symbol.code = "txo1807-P-10300";
            symbol.exercisePrice = "10300";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-10300";
            symbol.code = "txo1808-P-10300";
            symbol.exercisePrice = "10300";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            // This label-only 09 put stays at index 3 of the put list, because put lists are used
            // in the order returned here.
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated puts for strike 10400, matching the five-entry call list for the same strike
     * label for label.
     */
    public static ArrayList<Symbol> genTXO10400PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();

        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-10400";
            symbol.code = "txo1806-P-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-10400";
            symbol.code = "txo1807-P-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-10400";
            symbol.code = "txo1808-P-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-P-10400";
            symbol.code = "txo1809-P-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-P-10400";
            symbol.code = "txo1812-P-10400";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial puts for strike 10500; the indices of the priced and label-only entries match the
     * call list before the call list is reversed.
     */
    public static ArrayList<Symbol> genTXO10500PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-10500";
            symbol.code = "txo1806-P-10500";
            symbol.exercisePrice = "10500";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-10500";
            symbol.code = "txo1807-P-10500";
            symbol.exercisePrice = "10500";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-10500";
            symbol.code = "txo1808-P-10500";
            symbol.exercisePrice = "10500";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated puts for strike 10600, with expireDate set on all five SymbolInfo objects.
     */
    public static ArrayList<Symbol> genTXO10600PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-10600";
            symbol.code = "txo1806-P-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-10600";
            symbol.code = "txo1807-P-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-10600";
            symbol.code = "txo1808-P-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-P-10600";
            symbol.code = "txo1809-P-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-P-10600";
            symbol.code = "txo1812-P-10600";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial puts for strike 10700: labels 06, 07 and 08 are priced, and 09 and 12 carry only the
     * label.
     */
    public static ArrayList<Symbol> genTXO10700PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-10700";
            symbol.code = "txo1806-P-10700";
            symbol.exercisePrice = "10700";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-10700";
            symbol.code = "txo1807-P-10700";
            symbol.exercisePrice = "10700";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-10700";
            symbol.code = "txo1808-P-10700";
            symbol.exercisePrice = "10700";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated puts for strike 10800. Each code pairs the contract label with side P and
     * the strike.
     */
    public static ArrayList<Symbol> genTXO10800PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-10800";
            symbol.code = "txo1806-P-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-10800";
            symbol.code = "txo1807-P-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-10800";
            symbol.code = "txo1808-P-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-P-10800";
            symbol.code = "txo1809-P-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-P-10800";
            symbol.code = "txo1812-P-10800";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial puts for strike 10900; the last two entries leave optionSide unset, so filtering
     * puts by optionSide would skip them.
     */
    public static ArrayList<Symbol> genTXO10900PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-10900";
            symbol.code = "txo1806-P-10900";
            symbol.exercisePrice = "10900";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-10900";
            symbol.code = "txo1807-P-10900";
            symbol.exercisePrice = "10900";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-10900";
            symbol.code = "txo1808-P-10900";
            symbol.exercisePrice = "10900";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated puts for strike 11000; all five use the common 500.00, 50.00 and 250.00
     * price strings.
     */
    public static ArrayList<Symbol> genTXO11000PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();

        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-11000";
            symbol.code = "txo1806-P-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-11000";
            symbol.code = "txo1807-P-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-11000";
            symbol.code = "txo1808-P-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-P-11000";
            symbol.code = "txo1809-P-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-P-11000";
            symbol.code = "txo1812-P-11000";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial puts for strike 11100, following the same three-priced, two-label-only layout as its
     * call list.
     */
    public static ArrayList<Symbol> genTXO11100PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-11100";
            symbol.code = "txo1806-P-11100";
            symbol.exercisePrice = "11100";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-11100";
            symbol.code = "txo1807-P-11100";
            symbol.exercisePrice = "11100";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-11100";
            symbol.code = "txo1808-P-11100";
            symbol.exercisePrice = "11100";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated puts for strike 11200, each with its own SymbolInfo carrying expireDate and
     * optionContractLabel.
     */
    public static ArrayList<Symbol> genTXO11200PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-11200";
            symbol.code = "txo1806-P-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-11200";
            symbol.code = "txo1807-P-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-11200";
            symbol.code = "txo1808-P-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-P-11200";
            symbol.code = "txo1809-P-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-P-11200";
            symbol.code = "txo1812-P-11200";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial puts for strike 11300; only the first three entries have exercisePrice set.
     */
    public static ArrayList<Symbol> genTXO11300PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-11300";
            symbol.code = "txo1806-P-11300";
            symbol.exercisePrice = "11300";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-11300";
            symbol.code = "txo1807-P-11300";
            symbol.exercisePrice = "11300";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-11300";
            symbol.code = "txo1808-P-11300";
            symbol.exercisePrice = "11300";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Fully populated puts for strike 11400, the last full strike in the chain.
     */
    public static ArrayList<Symbol> genTXO11400PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();

        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-11400";
            symbol.code = "txo1806-P-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-11400";
            symbol.code = "txo1807-P-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-11400";
            symbol.code = "txo1808-P-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.name = "台指選09-P-11400";
            symbol.code = "txo1809-P-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.name = "台指選12-P-11400";
            symbol.code = "txo1812-P-11400";
            symbol.exercisePrice = "11400";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Partial puts for the highest strike, 11500. In this unreversed list, its label-only entries
     * occupy indices 3 and 4.
     */
    public static ArrayList<Symbol> genTXO11500PutOptions() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            info.optionContractLabel = "06";
            Symbol symbol = new Symbol();
            symbol.name = "台指選06-P-11500";
            symbol.code = "txo1806-P-11500";
            symbol.exercisePrice = "11500";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            info.optionContractLabel = "07";
            Symbol symbol = new Symbol();
            symbol.name = "台指選07-P-11500";
            symbol.code = "txo1807-P-11500";
            symbol.exercisePrice = "11500";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180801";
            info.optionContractLabel = "08";
            Symbol symbol = new Symbol();
            symbol.name = "台指選08-P-11500";
            symbol.code = "txo1808-P-11500";
            symbol.exercisePrice = "11500";
            symbol.optionSide = "P";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "500.00";
            symbol.downLimit = "50.00";
            symbol.preclose = "250.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "09";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.optionContractLabel = "12";
            Symbol symbol = new Symbol();
            symbol.symbolInfo = info;
            list.add(symbol);
        }

        return list;
    }

    /**
     * Returns three SymbolGroup objects in a fixed order, each holding five futures from its own
     * generator. The braces only scope the locals, and each call rebuilds all fifteen Symbols.
     */
    public static ArrayList<SymbolGroup> genFuturesSymbolGroups() {
        ArrayList<SymbolGroup> list = new ArrayList<>();
        {
            SymbolGroup group = new SymbolGroup();
            group.name = "TX台股指數";
            group.symbols = genTXFutures();
            SymbolGroup group1 = new SymbolGroup();
            group1.name = "TE電子指數";
            group1.symbols = genTEFutures();
            SymbolGroup group2 = new SymbolGroup();
            group2.name = "TF金融指數";
            group2.symbols = genTFFutures();
            list.add(group);
            list.add(group1);
            list.add(group2);
        }
        return list;
    }

    /**
     * Five futures with expireDate, tick 1, limits and preclose set, but no optionContractLabel,
     * exercisePrice or optionSide. Code that tells options apart by those fields sees them unset
     * here. In each entry upLimit is above preclose and downLimit is below it.
     */
    public static ArrayList<Symbol> genTXFutures() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            Symbol symbol = new Symbol();
            symbol.name = "台股指數06";
            symbol.code = "tx1806";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            // Prices are two-decimal strings, so consumers parse them rather than receiving
            // numbers.
            symbol.upLimit = "12025.00";
            symbol.downLimit = "9838.00";
            symbol.preclose = "10932.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            Symbol symbol = new Symbol();
            symbol.name = "台股指數07";
            symbol.code = "tx1807";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "11751.00";
            symbol.downLimit = "9614.00";
            symbol.preclose = "10683.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            Symbol symbol = new Symbol();
            symbol.name = "台股指數09";
            symbol.code = "tx1809";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "11546.00";
            symbol.downLimit = "9447.00";
            symbol.preclose = "10497.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            Symbol symbol = new Symbol();
            symbol.name = "台股指數12";
            symbol.code = "tx1812";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "11498.00";
            symbol.downLimit = "9407.00";
            symbol.preclose = "10453.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20190301";
            Symbol symbol = new Symbol();
            symbol.name = "台股指數03";
            symbol.code = "tx1903";
            symbol.tick = "1";
            symbol.symbolInfo = info;
            symbol.upLimit = "11451.00";
            symbol.downLimit = "9369.00";
            symbol.preclose = "10410.00";
            list.add(symbol);
        }

        return list;
    }

    /**
     * Uses tick 0.05 instead of 1. Every limit and preclose here is a multiple of 0.05, for
     * example 448.95 and 404.05, so prices stay on the tick grid.
     */
    public static ArrayList<Symbol> genTEFutures() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            Symbol symbol = new Symbol();
            symbol.name = "電子指數06";
            symbol.code = "te1806";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "493.85";
            symbol.downLimit = "404.05";
            symbol.preclose = "448.95";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            Symbol symbol = new Symbol();
            symbol.name = "電子指數07";
            symbol.code = "te1807";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "482.10";
            symbol.downLimit = "394.50";
            symbol.preclose = "438.35";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            Symbol symbol = new Symbol();
            symbol.name = "電子指數09";
            symbol.code = "te1809";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "474.10";
            symbol.downLimit = "387.90";
            symbol.preclose = "431.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            Symbol symbol = new Symbol();
            symbol.name = "電子指數12";
            symbol.code = "te1812";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "475.20";
            symbol.downLimit = "388.80";
            symbol.preclose = "432.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20190301";
            Symbol symbol = new Symbol();
            symbol.name = "電子指數03";
            symbol.code = "te1903";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "462.00";
            symbol.downLimit = "378.00";
            symbol.preclose = "420.00";
            list.add(symbol);
        }

        return list;
    }

    /**
     * Uses tick 0.2. Every price string here ends in an even tenth, for example 1394.80 and
     * 1141.20, so all are whole multiples of the tick.
     */
    public static ArrayList<Symbol> genTFFutures() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180601";
            Symbol symbol = new Symbol();
            symbol.name = "金融指數06";
            symbol.code = "tf1806";
            symbol.tick = "0.2";
            symbol.symbolInfo = info;
            symbol.upLimit = "1394.80";
            symbol.downLimit = "1141.20";
            symbol.preclose = "1268.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180701";
            Symbol symbol = new Symbol();
            symbol.name = "金融指數07";
            symbol.code = "tf1807";
            symbol.tick = "0.2";
            symbol.symbolInfo = info;
            symbol.upLimit = "1371.40";
            symbol.downLimit = "1122.20";
            symbol.preclose = "1247.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20180901";
            Symbol symbol = new Symbol();
            symbol.name = "金融指數09";
            symbol.code = "tf1809";
            symbol.tick = "0.2";
            symbol.symbolInfo = info;
            symbol.upLimit = "1352.60";
            symbol.downLimit = "1106.80";
            symbol.preclose = "1229.80";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20181201";
            Symbol symbol = new Symbol();
            symbol.name = "金融指數12";
            symbol.code = "tf1812";
            symbol.tick = "0.2";
            symbol.symbolInfo = info;
            symbol.upLimit = "1338.40";
            symbol.downLimit = "1095.20";
            symbol.preclose = "1217.20";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.expireDate = "20190301";
            Symbol symbol = new Symbol();
            symbol.name = "金融指數03";
            symbol.code = "tf1903";
            symbol.tick = "0.2";
            symbol.symbolInfo = info;
            symbol.upLimit = "1317.80";
            symbol.downLimit = "1078.20";
            symbol.preclose = "1198.00";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Starts a thread that looks up value by exact code or name among the three Symbols from
     * genSemiConductorSymbols. It waits 500 ms, then emits the result on
     * searchSecuritiesInfoSubject. The method returns immediately, and only subscribers already
     * attached at emission time receive the result.
     */
    public static void fireSearchSecuritiesInfo(final String value) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "value:" + value);
                ArrayList<Symbol> list = genSemiConductorSymbols();
                // Result used when nothing matches: a new Symbol with no fields set. Searching
                // 9997 or that entry's name returns the first listed Symbol, while any other
                // input, including null, yields this empty Symbol rather than no emission.
                Symbol symbol = new Symbol();
                for (Symbol s : list) {
                    // Uses exact, case-sensitive String.equals on code, then name. The first match
                    // wins and break ends the loop.
                    if (s.code.equals(value) || s.name.equals(value)) {
                        symbol = s;
                        break;
                    }
                }
                try {
                    // The sleep sits inside the try, so if the thread is interrupted during the
                    // wait, onNext is skipped and nothing is emitted for this search.
                    Thread.sleep(500);
                    searchSecuritiesInfoSubject.onNext(symbol);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns a HashMap with two keys, each mapping to three SymbolGroup objects. The second list
     * calls the same three generators as the first under different group names, so its Symbols
     * match the first list's in content but are separate instances. HashMap does not keep
     * insertion order, so callers needing a fixed key order must look keys up or sort them.
     */
    public static HashMap<String, ArrayList<SymbolGroup>> genSecuritiesSymbolGroups() {
        HashMap<String, ArrayList<SymbolGroup>> map = new HashMap<>();
        {
            ArrayList<SymbolGroup> list = new ArrayList<>();
            {
                SymbolGroup group = new SymbolGroup();
                group.name = "水泥工業";
                group.symbols = genCementSymbols();
                SymbolGroup group1 = new SymbolGroup();
                group1.name = "金融保險";
                group1.symbols = genFinancialSymbols();
                SymbolGroup group2 = new SymbolGroup();
                group2.name = "半導體";
                group2.symbols = genSemiConductorSymbols();
                list.add(group);
                list.add(group1);
                list.add(group2);
            }
            ArrayList<SymbolGroup> list1 = new ArrayList<>();
            {
                SymbolGroup group = new SymbolGroup();
                group.name = "指數類";
                // This group name is paired with genCementSymbols, the same source as the first
                // list's first group, so its contents repeat that sector's three Symbols.
                group.symbols = genCementSymbols();
                SymbolGroup group1 = new SymbolGroup();
                group1.name = "食品工業";
                group1.symbols = genFinancialSymbols();
                SymbolGroup group2 = new SymbolGroup();
                group2.name = "塑膠工業";
                group2.symbols = genSemiConductorSymbols();
                list1.add(group);
                list1.add(group1);
                list1.add(group2);
            }

            // The two string keys are the only entries; any other key returns null from get.
            map.put("上市類股", list);
            map.put("上櫃類股", list1);
        }

        return map;
    }

    /**
     * Three stocks with tick 0.05 and a full SymbolInfo of margin and short-selling fields, but no
     * expireDate. Percentages and limits are strings, and "--" fills stopShortSellingPeriod and
     * shortCoveringDate.
     */
    public static ArrayList<Symbol> genCementSymbols() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            // The three SymbolInfo settings repeat in the same order in genFinancialSymbols and
            // genSemiConductorSymbols. The first entry sets belowUnchangedMayNotSell false; the
            // second and third set it true.
            info.marginTradingStatus = true;
            info.marginTradingPercent = "5%";
            info.marginTradingLimit = "150";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "10%";
            info.shortSellingLimit = "130";
            info.belowUnchangedMayNotSell = false;
            info.dayTradeShortSelling = "310";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "台泥";
            symbol.code = "1101";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "50.10";
            symbol.downLimit = "41.00";
            symbol.preclose = "46.00";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.marginTradingStatus = true;
            info.marginTradingPercent = "4%";
            info.marginTradingLimit = "60";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "11%";
            info.shortSellingLimit = "170";
            info.belowUnchangedMayNotSell = true;
            info.dayTradeShortSelling = "500";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "亞泥";
            symbol.code = "1102";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "38.55";
            symbol.downLimit = "31.55";
            symbol.preclose = "35.25";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.marginTradingStatus = true;
            info.marginTradingPercent = "15%";
            info.marginTradingLimit = "120";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "20%";
            info.shortSellingLimit = "190";
            info.belowUnchangedMayNotSell = true;
            info.dayTradeShortSelling = "450";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "東泥";
            symbol.code = "1110";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "15.20";
            symbol.downLimit = "12.50";
            symbol.preclose = "13.85";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Ticks differ by entry (0.05, 0.1, 0.05), so tick must be read per Symbol rather than assumed
     * per group.
     */
    public static ArrayList<Symbol> genFinancialSymbols() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.marginTradingStatus = true;
            info.marginTradingPercent = "5%";
            info.marginTradingLimit = "150";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "10%";
            info.shortSellingLimit = "130";
            info.belowUnchangedMayNotSell = false;
            info.dayTradeShortSelling = "310";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "中壽";
            symbol.code = "2823";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "35.85";
            symbol.downLimit = "29.35";
            symbol.preclose = "33.15";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.marginTradingStatus = true;
            info.marginTradingPercent = "4%";
            info.marginTradingLimit = "60";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "11%";
            info.shortSellingLimit = "170";
            info.belowUnchangedMayNotSell = true;
            info.dayTradeShortSelling = "500";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "富邦金";
            symbol.code = "2881";
            // The only 0.1 tick in this list; its limits and preclose are still two-decimal
            // strings.
            symbol.tick = "0.1";
            symbol.symbolInfo = info;
            symbol.upLimit = "58.10";
            symbol.downLimit = "47.65";
            symbol.preclose = "53.20";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.marginTradingStatus = true;
            info.marginTradingPercent = "15%";
            info.marginTradingLimit = "120";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "20%";
            info.shortSellingLimit = "190";
            info.belowUnchangedMayNotSell = true;
            info.dayTradeShortSelling = "450";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "國票金";
            symbol.code = "2889";
            symbol.tick = "0.05";
            symbol.symbolInfo = info;
            symbol.upLimit = "11.55";
            symbol.downLimit = "9.45";
            symbol.preclose = "10.50";
            list.add(symbol);
        }
        return list;
    }

    /**
     * The only list that fireSearchSecuritiesInfo searches. Prices here have one decimal or none,
     * such as 74.5 and 253, unlike the two-decimal strings elsewhere, so parsing must not assume a
     * fixed format.
     */
    public static ArrayList<Symbol> genSemiConductorSymbols() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            SymbolInfo info = new SymbolInfo();
            info.marginTradingStatus = true;
            info.marginTradingPercent = "5%";
            info.marginTradingLimit = "150";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "10%";
            info.shortSellingLimit = "130";
            info.belowUnchangedMayNotSell = false;
            info.dayTradeShortSelling = "310";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "大準電";
            symbol.code = "9997";
            symbol.tick = "0.1";
            symbol.symbolInfo = info;
            symbol.upLimit = "74.5";
            symbol.downLimit = "58.5";
            symbol.preclose = "65.0";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.marginTradingStatus = true;
            info.marginTradingPercent = "4%";
            info.marginTradingLimit = "60";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "11%";
            info.shortSellingLimit = "170";
            info.belowUnchangedMayNotSell = true;
            info.dayTradeShortSelling = "500";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "積海立";
            symbol.code = "9998";
            symbol.tick = "0.1";
            symbol.symbolInfo = info;
            symbol.upLimit = "92.4";
            symbol.downLimit = "75.6";
            symbol.preclose = "84.0";
            list.add(symbol);
        }
        {
            SymbolInfo info = new SymbolInfo();
            info.marginTradingStatus = true;
            info.marginTradingPercent = "15%";
            info.marginTradingLimit = "120";
            info.shortSellingStatus = true;
            info.shortSellingPercent = "20%";
            info.shortSellingLimit = "190";
            info.belowUnchangedMayNotSell = true;
            info.dayTradeShortSelling = "450";
            info.dayTrading = true;
            info.stopShortSellingPeriod = "--";
            info.shortCoveringDate = "--";
            Symbol symbol = new Symbol();
            symbol.name = "台鴻光";
            symbol.code = "9999";
            // Tick 0.5, with whole-number limits and preclose that are multiples of it.
            symbol.tick = "0.5";
            symbol.symbolInfo = info;
            symbol.upLimit = "253";
            symbol.downLimit = "207";
            symbol.preclose = "230";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Five Symbols with only name and code set; tick, prices and symbolInfo are left unset, so
     * only the text fields carry values.
     */
    public static ArrayList<Symbol> genPagerSymbols() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            Symbol symbol = new Symbol();
            symbol.name = "加權指數加權指數";
            symbol.code = "aaa1";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "水泥指";
            symbol.code = "aaa2";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "食品指";
            symbol.code = "aaa3";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "塑膠指";
            symbol.code = "aaa4";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "紡織指";
            symbol.code = "aaa5";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Fifteen Symbols with codes food1 to food15, with only name and code set. The first five
     * names are 2, 4, 6, 8 and 10 characters long.
     */
    public static ArrayList<Symbol> genSymbols() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            Symbol symbol = new Symbol();
            symbol.name = "味全";
            symbol.code = "food1";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "味王味王";
            symbol.code = "food2";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "大成大成大成";
            symbol.code = "food3";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "大飲大飲大飲大飲";
            symbol.code = "food4";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "卜蜂卜蜂卜蜂卜蜂卜蜂";
            symbol.code = "food5";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "統一";
            symbol.code = "food6";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "愛之味";
            symbol.code = "food7";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "泰山";
            symbol.code = "food8";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "福壽";
            symbol.code = "food9";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台榮";
            symbol.code = "food10";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "福懋油";
            symbol.code = "food11";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "佳格";
            symbol.code = "food12";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "聯華";
            symbol.code = "food13";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "聯華食";
            symbol.code = "food14";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "大統益";
            symbol.code = "food15";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Picks one of five strike strings uniformly. Math.random() is below 1, so the index runs 0 to
     * 4 and never reaches array.length; for example, 0.99 × 5 = 4.95 truncates to 4. All five
     * strikes appear in genOptionCallSymbols and genOptionPutSymbols. 10650, 10750 and 10850 have
     * no row in genOptionsGroups, whose strikes step by 100.
     */
    public static String genRandomHighlightExercisePrice() {
        String[] array = new String[]{"10650", "10700", "10750", "10800", "10850"};
        // The int cast truncates toward zero, which for this non-negative product is the same as
        // floor.
        int random = (int) (Math.random() * array.length);
        return array[random];
    }

    /**
     * Twenty calls with only name, code, exercisePrice and side C set, in ascending strike order.
     * Strikes step by 100 from 10000 to 10600, then by 50 from 10650 to 11250. Tick, limits and
     * symbolInfo stay unset, so consumers reading symbolInfo here get the default.
     */
    public static ArrayList<Symbol> genOptionCallSymbols() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10000C";
            symbol.code = "TSEA.201804.10000C";
            symbol.exercisePrice = "10000";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10100C";
            symbol.code = "TSEA.201804.10100C";
            symbol.exercisePrice = "10100";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10200C";
            symbol.code = "TSEA.201804.10200C";
            symbol.exercisePrice = "10200";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10300C";
            symbol.code = "TSEA.201804.10300C";
            symbol.exercisePrice = "10300";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10400C";
            symbol.code = "TSEA.201804.10400C";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10500C";
            symbol.code = "TSEA.201804.10500C";
            symbol.exercisePrice = "10500";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10600C";
            symbol.code = "TSEA.201804.10600C";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10650C";
            symbol.code = "TSEA.201804.10650C";
            symbol.exercisePrice = "10650";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10700C";
            symbol.code = "TSEA.201804.10700C";
            symbol.exercisePrice = "10700";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10750C";
            symbol.code = "TSEA.201804.10750C";
            symbol.exercisePrice = "10750";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10800C";
            symbol.code = "TSEA.201804.10800C";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10850C";
            symbol.code = "TSEA.201804.10850C";
            symbol.exercisePrice = "10850";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10900C";
            symbol.code = "TSEA.201804.10900C";
            symbol.exercisePrice = "10900";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10950C";
            symbol.code = "TSEA.201804.10950C";
            symbol.exercisePrice = "10950";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11000C";
            symbol.code = "TSEA.201804.11000C";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11050C";
            symbol.code = "TSEA.201804.11050C";
            symbol.exercisePrice = "11050";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11100C";
            symbol.code = "TSEA.201804.11100C";
            symbol.exercisePrice = "11100";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11150C";
            symbol.code = "TSEA.201804.11150C";
            symbol.exercisePrice = "11150";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11200C";
            symbol.code = "TSEA.201804.11200C";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11250C";
            symbol.code = "TSEA.201804.11250C";
            symbol.exercisePrice = "11250";
            symbol.optionSide = "C";
            list.add(symbol);
        }
        return list;
    }

    /**
     * Put mirror of genOptionCallSymbols with side P. It has the same twenty strikes in the same
     * order, so index i in both lists refers to the same strike.
     */
    public static ArrayList<Symbol> genOptionPutSymbols() {
        ArrayList<Symbol> list = new ArrayList<>();
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10000P";
            symbol.code = "TSEA.201804.10000P";
            symbol.exercisePrice = "10000";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10100P";
            symbol.code = "TSEA.201804.10100P";
            symbol.exercisePrice = "10100";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10200P";
            symbol.code = "TSEA.201804.10200P";
            symbol.exercisePrice = "10200";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10300P";
            symbol.code = "TSEA.201804.10300P";
            symbol.exercisePrice = "10300";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10400P";
            symbol.code = "TSEA.201804.10400P";
            symbol.exercisePrice = "10400";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10500P";
            symbol.code = "TSEA.201804.10500P";
            symbol.exercisePrice = "10500";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10600P";
            symbol.code = "TSEA.201804.10600P";
            symbol.exercisePrice = "10600";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10650P";
            symbol.code = "TSEA.201804.10650P";
            symbol.exercisePrice = "10650";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10700P";
            symbol.code = "TSEA.201804.10700P";
            symbol.exercisePrice = "10700";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10750P";
            symbol.code = "TSEA.201804.10750P";
            symbol.exercisePrice = "10750";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10800P";
            symbol.code = "TSEA.201804.10800P";
            symbol.exercisePrice = "10800";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10850P";
            symbol.code = "TSEA.201804.10850P";
            symbol.exercisePrice = "10850";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10900P";
            symbol.code = "TSEA.201804.10900P";
            symbol.exercisePrice = "10900";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 10950P";
            symbol.code = "TSEA.201804.10950P";
            symbol.exercisePrice = "10950";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11000P";
            symbol.code = "TSEA.201804.11000P";
            symbol.exercisePrice = "11000";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11050P";
            symbol.code = "TSEA.201804.11050P";
            symbol.exercisePrice = "11050";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11100P";
            symbol.code = "TSEA.201804.11100P";
            symbol.exercisePrice = "11100";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11150P";
            symbol.code = "TSEA.201804.11150P";
            symbol.exercisePrice = "11150";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11200P";
            symbol.code = "TSEA.201804.11200P";
            symbol.exercisePrice = "11200";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        {
            Symbol symbol = new Symbol();
            symbol.name = "台指201804月 11250P";
            symbol.code = "TSEA.201804.11250P";
            symbol.exercisePrice = "11250";
            symbol.optionSide = "P";
            list.add(symbol);
        }
        return list;
    }
}
