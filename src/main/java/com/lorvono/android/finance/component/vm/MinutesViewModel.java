/*
 * For the chart symbol that arrives last, feeds the chart, order-book and trade-list Variables
 * from that symbol's two update subjects. The constructor subscribes to
 * FakeData.chartsSymbolSubject. Each symbol it delivers goes to handleSymbolUpdate, which swaps
 * the per-symbol observers, loads generated minutes from market start to a fixed time, and starts
 * the fake quote if none is running. Quote updates become SimpleStrikeInfo rows pushed onto a
 * five-entry list, and price-volume updates fill five bid and ask levels with totals, percentage
 * ratios and colors relative to preclose. The minute loop alternates a sleeping pool task with a
 * main-thread quotingMinute that appends one point and queues the next task.
 */
package com.lorvono.android.finance.component.vm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorvono.android.finance.component.fake.FakeData;
import com.lorvono.android.finance.component.fake.FakePriceVolumeQuote;
import com.lorvono.android.finance.component.model.MinuteLineEntity;
import com.lorvono.android.finance.component.model.OptionalVariable;
import com.lorvono.android.finance.component.model.SimpleStrikeInfo;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.Variable;
import com.lorvono.android.finance.component.utils.TimeConverter;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.view.custom.FixedSizeArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Feeds the minute chart, the five-level order book and the recent-trade list; every Variable here,
 * minuteData included, is written on the main thread.
 */
public class MinutesViewModel {
    /**
     * getSimpleName is taken from the runtime class, so a subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * Null until startFakeQuote creates a five-thread pool, and startMinuteQuote needs it set.
     * stopFakeQuote shuts it down, and a later start builds a new one.
     */
    protected ExecutorService fixExecutor;
    /**
     * Passed in by the caller, and every subscription made here is added to it.
     */
    protected CompositeDisposable disposable;

    /**
     * Constructor-supplied colors: normal when no comparison can be made, and equal, up and down
     * for a zero, positive or negative difference.
     */
    private int color_normal;
    private int color_equal;
    private int color_up;
    private int color_down;

    /**
     * Null until the chart subject delivers a symbol; while null, startFakeQuote returns without
     * doing anything.
     */
    public Symbol symbol;

    /**
     * defineColor treats the "-" default like a blank, so book colors stay normal until a real
     * preclose has been set.
     */
    public Variable<String> preclose = new Variable<>("-");
    public Variable<String> totalBidVolume = new Variable<>("-");
    public Variable<String> bidPrice1 = new Variable<>("-");
    public Variable<String> bidPrice2 = new Variable<>("-");
    public Variable<String> bidPrice3 = new Variable<>("-");
    public Variable<String> bidPrice4 = new Variable<>("-");
    public Variable<String> bidPrice5 = new Variable<>("-");
    public Variable<String> bidVolume1 = new Variable<>("-");
    public Variable<String> bidVolume2 = new Variable<>("-");
    public Variable<String> bidVolume3 = new Variable<>("-");
    public Variable<String> bidVolume4 = new Variable<>("-");
    public Variable<String> bidVolume5 = new Variable<>("-");
    /**
     * Percentages of the five-level total, 0 to 100 when that total is positive.
     */
    public Variable<Float> bidVolumeRatio1 = new Variable<>(0f);
    public Variable<Float> bidVolumeRatio2 = new Variable<>(0f);
    public Variable<Float> bidVolumeRatio3 = new Variable<>(0f);
    public Variable<Float> bidVolumeRatio4 = new Variable<>(0f);
    public Variable<Float> bidVolumeRatio5 = new Variable<>(0f);

    public Variable<String> totalAskVolume = new Variable<>("-");
    public Variable<String> askPrice1 = new Variable<>("-");
    public Variable<String> askPrice2 = new Variable<>("-");
    public Variable<String> askPrice3 = new Variable<>("-");
    public Variable<String> askPrice4 = new Variable<>("-");
    public Variable<String> askPrice5 = new Variable<>("-");
    public Variable<String> askVolume1 = new Variable<>("-");
    public Variable<String> askVolume2 = new Variable<>("-");
    public Variable<String> askVolume3 = new Variable<>("-");
    public Variable<String> askVolume4 = new Variable<>("-");
    public Variable<String> askVolume5 = new Variable<>("-");
    public Variable<Float> askVolumeRatio1 = new Variable<>(0f);
    public Variable<Float> askVolumeRatio2 = new Variable<>(0f);
    public Variable<Float> askVolumeRatio3 = new Variable<>(0f);
    public Variable<Float> askVolumeRatio4 = new Variable<>(0f);
    public Variable<Float> askVolumeRatio5 = new Variable<>(0f);
    /**
     * Set to the current time in ms as the final step of each book update, after every other book
     * Variable has been written.
     */
    public OptionalVariable<Long> buySellInfoUpdated = new OptionalVariable<>();

    /**
     * Replaced with a new list for each new symbol, then grown in place by quotingMinute.
     */
    public Variable<ArrayList<MinuteLineEntity>> minuteData = new Variable<>(new ArrayList<>());

    /**
     * Capacity 5; this same instance is republished through simpleStrikeInfos after each addition.
     */
    private FixedSizeArrayList<SimpleStrikeInfo> _simpleStrikeInfos = new FixedSizeArrayList<>(5);
    public OptionalVariable<FixedSizeArrayList<SimpleStrikeInfo>> simpleStrikeInfos = new OptionalVariable<>();

    //fake data
    private boolean isQuoting;
    /**
     * Created anew by each startFakeQuote for the current symbol and stopped by stopFakeQuote.
     */
    private FakePriceVolumeQuote fakePriceVolumeQuote;

    //买卖一颜色
    public Variable<Integer> bidPriceColor1;
    public Variable<Integer> bidPriceColor2;
    public Variable<Integer> bidPriceColor3;
    public Variable<Integer> bidPriceColor4;
    public Variable<Integer> bidPriceColor5;

    public Variable<Integer> askPriceColor1;
    public Variable<Integer> askPriceColor2;
    public Variable<Integer> askPriceColor3;
    public Variable<Integer> askPriceColor4;
    public Variable<Integer> askPriceColor5;

    //判断当前是否是开盘时间，以确定点数和停止 quotingMinute()
    private Date marketStartTime;
    /**
     * quotingMinute compares the last point's time against this and adds no further points once
     * that time reaches it.
     */
    private Date marketEndTime;

    /**
     * Kept so that handleSymbolUpdate can remove the previous symbol's pair before subscribing the
     * new one.
     */
    private DisposableObserver<Symbol> quoteUpdateObserver;
    private DisposableObserver<Symbol> priceVolumeQuoteUpdateObserver;


    public MinutesViewModel(Context context, CompositeDisposable disposable, int color_normal, int color_equal, int color_up, int color_down) {
        this.mContext = context;
        this.disposable = disposable;
        this.color_normal = color_normal;
        this.color_equal = color_equal;
        this.color_up = color_up;
        this.color_down = color_down;

        // Every book color starts as normal until the first price-volume update arrives.
        bidPriceColor1 = new Variable<>(this.color_normal);
        bidPriceColor2 = new Variable<>(this.color_normal);
        bidPriceColor3 = new Variable<>(this.color_normal);
        bidPriceColor4 = new Variable<>(this.color_normal);
        bidPriceColor5 = new Variable<>(this.color_normal);

        askPriceColor1 = new Variable<>(this.color_normal);
        askPriceColor2 = new Variable<>(this.color_normal);
        askPriceColor3 = new Variable<>(this.color_normal);
        askPriceColor4 = new Variable<>(this.color_normal);
        askPriceColor5 = new Variable<>(this.color_normal);

        try {
            // The fixed session bounds: the start is where every loaded chart begins, and the end
            // is where the minute loop stops adding points.
            marketStartTime = TimeConverter.longTimeFormat.parse("2018/08/10 09:00");
            marketEndTime = TimeConverter.longTimeFormat.parse("2018/08/10 13:30");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DisposableObserver<Symbol> selectListItemObserver = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol symbol) {
                handleSymbolUpdate(symbol);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // Added before subscribing, so disposing the container also ends this subscription.
        disposable.add(selectListItemObserver);
        // observeOn(mainThread) moves every delivered symbol to the main thread, which is where
        // handleSymbolUpdate and all the Variable writes it triggers run.
        FakeData.chartsSymbolSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(selectListItemObserver);
    }

    /**
     * Each call replaces the two observers of the previous call in the shared CompositeDisposable,
     * and disposing that container ends the current ones.
     */
    private void handleSymbolUpdate(Symbol symbol) {
        // Replaces the symbol that startFakeQuote reads.
        this.symbol = symbol;
        // CompositeDisposable.remove also disposes the observer, so the old symbol's subjects stop
        // reaching the handlers.
        if (quoteUpdateObserver != null)
            disposable.remove(quoteUpdateObserver);
        if (priceVolumeQuoteUpdateObserver != null)
            disposable.remove(priceVolumeQuoteUpdateObserver);
        quoteUpdateObserver = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol symbol) {
                handleQuoteUpdate(symbol);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        disposable.add(quoteUpdateObserver);
        // Each emission of this symbol's quote subject reaches handleQuoteUpdate on the main
        // thread.
        symbol.quoteUpdateSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(quoteUpdateObserver);

        priceVolumeQuoteUpdateObserver = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol symbol) {
                handlePriceVolumeUpdate(symbol);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        disposable.add(priceVolumeQuoteUpdateObserver);
        symbol.priceVolumeQuoteUpdateSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(priceVolumeQuoteUpdateObserver);

        try {
            // Loads generated minutes from marketStartTime up to a fixed time inside the session,
            // so the chart opens partly filled and quotingMinute extends it from its last point.
            Date endTime = TimeConverter.longTimeFormat.parse("2018/08/10 10:00");
            ArrayList<MinuteLineEntity> minuteData = FakeData.getMinuteData(marketStartTime, endTime, null, null);
            // A new list replaces the old one, dropping points appended for the previous symbol;
            // quotingMinute reads minuteData on every run, so a loop already in progress continues
            // on this new list.
            this.minuteData.setValue(minuteData);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the first symbol, or the first one after stopFakeQuote, starts quoting. Later
        // symbols keep the running feed, which was created with the earlier symbol, and the
        // running minute loop.
        if (!isQuoting())
            startFakeQuote();
    }

    /**
     * Builds at most one trade row: a row exists only when the price formats to something other
     * than "-", and color, volume and time are filled in only on that row. Preclose is published
     * even when no row is created.
     */
    private void handleQuoteUpdate(Symbol symbol) {
        SimpleStrikeInfo simpleStrikeInfo = null;
        String priceStr = symbol.price;
        if (!TextUtils.isEmpty(priceStr)) {
            priceStr = Utility.formatValueIfNumber(priceStr);
            if (!priceStr.equals("-")) {
                simpleStrikeInfo = new SimpleStrikeInfo();
                simpleStrikeInfo.code = symbol.code;
                simpleStrikeInfo.price = priceStr;
            }
        }

        String updownStr = symbol.updown;
        // An updown that does not parse as a float is ignored, leaving the row's updownColor unset
        // here.
        if (!TextUtils.isEmpty(updownStr)) {
            String updownFormatted = Utility.formatValueIfNumber(updownStr);
            float updown = 0f;
            try {
                updown = Float.parseFloat(updownFormatted);
                // Example: "1.2" gives color_up, "-0.5" gives color_down and "0" gives
                // color_equal.
                if (updown > 0) {
                    if (simpleStrikeInfo != null)
                        simpleStrikeInfo.updownColor = color_up;
                } else if (updown < 0) {
                    if (simpleStrikeInfo != null)
                        simpleStrikeInfo.updownColor = color_down;
                } else {
                    if (simpleStrikeInfo != null)
                        simpleStrikeInfo.updownColor = color_equal;
                }
            } catch (NumberFormatException e) {
            }
        }

        String volumeStr = symbol.volume;
        if (!TextUtils.isEmpty(volumeStr)) {
            volumeStr = Utility.formatValueIfNumber(volumeStr);
            if ((simpleStrikeInfo != null) && !volumeStr.equals("-"))
                simpleStrikeInfo.volume = volumeStr;
        }

        String precloseStr = symbol.preclose;
        if (!TextUtils.isEmpty(precloseStr)) {
            precloseStr = Utility.formatValueIfNumber(precloseStr);
            // Later price-volume updates read this value in defineColor, so book colors use
            // whichever preclose was set last.
            preclose.setValue(precloseStr);
        }

        String sTime = symbol.time;
        if (!TextUtils.isEmpty(sTime)) {
            // A "-" time is not copied onto the row.
            if ((simpleStrikeInfo != null) && !sTime.equals("-"))
                simpleStrikeInfo.time = sTime;
        }

        if (simpleStrikeInfo != null) {
            // The same list instance goes to setValue each time, so observers receive the changed
            // list itself rather than a copy.
            _simpleStrikeInfos.addToStart(simpleStrikeInfo);
            simpleStrikeInfos.setValue(_simpleStrikeInfos);
        }
    }

    /**
     * Prices and volumes are published as they come. A blank or non-integer volume counts as 0 in
     * the totals and ratios.
     */
    private void handlePriceVolumeUpdate(Symbol symbol) {
        // Raw strings are published unformatted, unlike in the quote handler.
        bidPrice1.setValue(symbol.bidPrice1);
        bidPrice2.setValue(symbol.bidPrice2);
        bidPrice3.setValue(symbol.bidPrice3);
        bidPrice4.setValue(symbol.bidPrice4);
        bidPrice5.setValue(symbol.bidPrice5);

        bidVolume1.setValue(symbol.bidVolume1);
        bidVolume2.setValue(symbol.bidVolume2);
        bidVolume3.setValue(symbol.bidVolume3);
        bidVolume4.setValue(symbol.bidVolume4);
        bidVolume5.setValue(symbol.bidVolume5);

        askPrice1.setValue(symbol.askPrice1);
        askPrice2.setValue(symbol.askPrice2);
        askPrice3.setValue(symbol.askPrice3);
        askPrice4.setValue(symbol.askPrice4);
        askPrice5.setValue(symbol.askPrice5);

        askVolume1.setValue(symbol.askVolume1);
        askVolume2.setValue(symbol.askVolume2);
        askVolume3.setValue(symbol.askVolume3);
        askVolume4.setValue(symbol.askVolume4);
        askVolume5.setValue(symbol.askVolume5);

        // Example: bid volumes 10, 20, 30, 25 and 15 give totalBid = 100.
        int totalBid = Utility.parseVolume(symbol.bidVolume1) + Utility.parseVolume(symbol.bidVolume2) + Utility.parseVolume(symbol.bidVolume3) + Utility.parseVolume(symbol.bidVolume4) + Utility.parseVolume(symbol.bidVolume5);
        int totalAsk = Utility.parseVolume(symbol.askVolume1) + Utility.parseVolume(symbol.askVolume2) + Utility.parseVolume(symbol.askVolume3) + Utility.parseVolume(symbol.askVolume4) + Utility.parseVolume(symbol.askVolume5);
        totalBidVolume.setValue(String.valueOf(totalBid));
        totalAskVolume.setValue(String.valueOf(totalAsk));

        // Levels 1 to 4 are each a share of the total times 100, so 10 of 100 gives 10.0. When the
        // total is 0, float 0/0 makes every ratio NaN.
        float bidRatio1 = (float) Utility.parseVolume(symbol.bidVolume1) / (float) totalBid * 100;
        float bidRatio2 = (float) Utility.parseVolume(symbol.bidVolume2) / (float) totalBid * 100;
        float bidRatio3 = (float) Utility.parseVolume(symbol.bidVolume3) / (float) totalBid * 100;
        float bidRatio4 = (float) Utility.parseVolume(symbol.bidVolume4) / (float) totalBid * 100;
        bidVolumeRatio1.setValue(bidRatio1);
        bidVolumeRatio2.setValue(bidRatio2);
        bidVolumeRatio3.setValue(bidRatio3);
        bidVolumeRatio4.setValue(bidRatio4);
        // Level 5 is the remainder, so when the total is positive the five ratios sum to 100 up to
        // float rounding. With the volumes above it is 100 - 10 - 20 - 30 - 25 = 15.
        bidVolumeRatio5.setValue(100 - bidRatio1 - bidRatio2 - bidRatio3 - bidRatio4);

        float askRatio1 = (float) Utility.parseVolume(symbol.askVolume1) / (float) totalAsk * 100;
        float askRatio2 = (float) Utility.parseVolume(symbol.askVolume2) / (float) totalAsk * 100;
        float askRatio3 = (float) Utility.parseVolume(symbol.askVolume3) / (float) totalAsk * 100;
        float askRatio4 = (float) Utility.parseVolume(symbol.askVolume4) / (float) totalAsk * 100;
        askVolumeRatio1.setValue(askRatio1);
        askVolumeRatio2.setValue(askRatio2);
        askVolumeRatio3.setValue(askRatio3);
        askVolumeRatio4.setValue(askRatio4);
        askVolumeRatio5.setValue(100 - askRatio1 - askRatio2 - askRatio3 - askRatio4);

        // Each level is compared with the last preclose; for example, preclose "50.00" with bid
        // "49.80" gives color_down.
        bidPriceColor1.setValue(defineColor(preclose.getValue(), symbol.bidPrice1));
        bidPriceColor2.setValue(defineColor(preclose.getValue(), symbol.bidPrice2));
        bidPriceColor3.setValue(defineColor(preclose.getValue(), symbol.bidPrice3));
        bidPriceColor4.setValue(defineColor(preclose.getValue(), symbol.bidPrice4));
        bidPriceColor5.setValue(defineColor(preclose.getValue(), symbol.bidPrice5));

        askPriceColor1.setValue(defineColor(preclose.getValue(), symbol.askPrice1));
        askPriceColor2.setValue(defineColor(preclose.getValue(), symbol.askPrice2));
        askPriceColor3.setValue(defineColor(preclose.getValue(), symbol.askPrice3));
        askPriceColor4.setValue(defineColor(preclose.getValue(), symbol.askPrice4));
        askPriceColor5.setValue(defineColor(preclose.getValue(), symbol.askPrice5));

        buySellInfoUpdated.setValue(System.currentTimeMillis());
    }

    /**
     * Returns color_normal when either string is blank or "-". Otherwise both must parse as
     * doubles, since Double.parseDouble throws NumberFormatException if one does not. The sign of
     * value minus comparedValue then picks the color, so "10.5" against "10.5" gives 0 and
     * color_equal.
     */
    private int defineColor(String comparedValue, String value) {
        if (!TextUtils.isEmpty(comparedValue) && !comparedValue.equals("-") && !TextUtils.isEmpty(value) && !value.equals("-")) {
            double compared = Double.parseDouble(value) - Double.parseDouble(comparedValue);
            if (compared > 0) {
                return color_up;
            } else if (compared < 0) {
                return color_down;
            } else {
                return color_equal;
            }
        } else {
            return color_normal;
        }
    }

    /**
     * handleSymbolUpdate calls this only when isQuoting() is false. A direct call while quoting
     * creates another feed and pool and replaces the references to the old ones.
     */
    public void startFakeQuote() {
        if (symbol == null) {
            return;
        }
        fakePriceVolumeQuote = new FakePriceVolumeQuote(symbol);
        fakePriceVolumeQuote.start();

        //开启线程池
        fixExecutor = Executors.newFixedThreadPool(5);

        startMinuteQuote();

        isQuoting = true;
    }

    /**
     * Can be followed by startFakeQuote, which builds a fresh feed and pool.
     */
    public void stopFakeQuote() {
        if (null != fakePriceVolumeQuote) {
            fakePriceVolumeQuote.stop();
        }
        // shutdownNow interrupts a sleeping task, which then posts no further minute; a minute
        // already posted to the main thread still runs once.
        if (null != fixExecutor)
            fixExecutor.shutdownNow();

        isQuoting = false;
    }

    public boolean isQuoting() {
        return this.isQuoting;
    }

    /**
     * Called on the main thread for every minute after the first.
     */
    public void startMinuteQuote() {
        // fixExecutor must already exist, which startFakeQuote ensures before its first call here.
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // wait 5 to 6 seconds before adding the next minute point
                    try {
                        // Math.random() lies in [0, 1), so the delay runs from 5000 to just under
                        // 6000 ms; for example, 0.42 gives (0.42 + 5) * 1000 = 5420 ms.
                        Thread.sleep((int) ((Math.random() * 1 + 5) * 1000));

                        // The point is posted to the main thread rather than added from the pool
                        // thread.
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                quotingMinute();
                            }
                        });


                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // Reached when a quotingMinute already posted before stopFakeQuote resubmits to the
            // shut-down pool, which ends the loop with a warning.
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    /**
     * Runs on the main thread. The list must be non-empty, and it is changed in place, so setValue
     * republishes the same instance.
     */
    private void quotingMinute() {
        ArrayList<MinuteLineEntity> currentDataList = minuteData.getValue();

        // Once the last point reaches marketEndTime no point is added, but startMinuteQuote still
        // runs, so the loop keeps waking every 5 to 6 seconds until stopFakeQuote.
        if (currentDataList.get(currentDataList.size() - 1).time.getTime() < marketEndTime.getTime()) {
            // Each new point is generated from the last one.
            MinuteLineEntity newPoint = FakeData.randomNextMinutePoint(currentDataList.get(currentDataList.size() - 1));

            currentDataList.add(newPoint);

            minuteData.setValue(currentDataList);
        }

        // Rescheduling only after the work is done keeps exactly one pending task per loop.
        startMinuteQuote();
    }
}
