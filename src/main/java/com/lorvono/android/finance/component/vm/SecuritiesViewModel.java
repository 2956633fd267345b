/*
 * Fills six figures (today's and yesterday's cash, margin trading and short selling) with random
 * numbers on fixExecutor. _startFakeQuote starts one self-repeating chain per figure. In each
 * chain, a task sleeps, posts a number from 1 to 1000 and then queues the next task for the same
 * figure. A per-figure flag makes the first wait shorter than later ones. stopFakeQuote puts every
 * figure back to "-" and raises the flags again, so a later start begins with short waits.
 */
package com.lorvono.android.finance.component.vm;

import android.content.Context;
import android.util.Log;

import com.lorvono.android.finance.component.model.Variable;

import java.util.concurrent.RejectedExecutionException;

public class SecuritiesViewModel extends LightningOrderQuoteViewModel {

    /**
     * One flag per figure. While the flag is true, the next wait comes from the short first range.
     * The flag is read and cleared on an executor thread and set again only by stopFakeQuote.
     */
    private boolean isFirstUpdateTodayCash = true;
    private boolean isFirstUpdateTodayMarginTrading = true;
    private boolean isFirstUpdateTodayShortSelling = true;
    private boolean isFirstUpdateYesterdayCash = true;
    private boolean isFirstUpdateYesterdayMarginTrading = true;
    private boolean isFirstUpdateYesterdayShortSelling = true;

    /**
     * "-" means no figure yet, both at construction and after stopFakeQuote.
     */
    public Variable<String> todayCash = new Variable<>("-");
    public Variable<String> todayMarginTrading = new Variable<>("-");
    public Variable<String> todayShortSelling = new Variable<>("-");
    public Variable<String> yesterdayCash = new Variable<>("-");
    public Variable<String> yesterdayMarginTrading = new Variable<>("-");
    public Variable<String> yesterdayShortSelling = new Variable<>("-");

    public SecuritiesViewModel(Context context) {
        super(context);
    }

    @Override
    public void stopFakeQuote() {
        super.stopFakeQuote();
        todayCash.setValue("-");
        todayMarginTrading.setValue("-");
        todayShortSelling.setValue("-");
        yesterdayCash.setValue("-");
        yesterdayMarginTrading.setValue("-");
        yesterdayShortSelling.setValue("-");

        // With the flags raised, the next _startFakeQuote shows each figure again after one to
        // three seconds.
        isFirstUpdateTodayCash = true;
        isFirstUpdateTodayMarginTrading = true;
        isFirstUpdateTodayShortSelling = true;
        isFirstUpdateYesterdayCash = true;
        isFirstUpdateYesterdayMarginTrading = true;
        isFirstUpdateYesterdayShortSelling = true;
    }

    /**
     * Starts six independent chains that run side by side on fixExecutor, one per figure.
     */
    @Override
    void _startFakeQuote() {
        startTodayCashQuote();
        startTodayMarginTradingQuote();
        startTodayShortSellingQuote();
        startYesterdayCashQuote();
        startYesterdayMarginTradingQuote();
        startYesterdayShortSellingQuote();
    }

    /**
     * Queues one delayed todayCash update. The chain ends when fixExecutor rejects the task, which
     * is only logged, or when the sleep is interrupted, because quotingTodayCash is then never
     * reached.
     */
    private void startTodayCashQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int screenTime;
                    if (isFirstUpdateTodayCash) {
                        // Math.random() lies in [0, 1), so the first wait is 1000 to 2999 ms. For
                        // example, 0.5 gives (1.0 + 1.0) * 1000 = 2000 ms.
                        screenTime = (int) ((Math.random() * 2.0 + 1.0) * 1000);
                        isFirstUpdateTodayCash = false;
                    } else {
                        // Later waits span 1000 to 8999 ms. For example, 0.25 gives (2.0 + 1.0) *
                        // 1000 = 3000 ms.
                        screenTime = (int) ((Math.random() * 8.0 + 1.0) * 1000);
                    }
                    try {
                        Thread.sleep(screenTime);
                        // This runs on the executor thread after the sleep, so todayCash is set
                        // from that thread, not the main thread.
                        SecuritiesViewModel.this.quotingTodayCash();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    /**
     * Posts a whole number from 1 to 1000, then schedules the next round, which keeps this figure
     * changing until the chain ends. Example: Math.random() of 0.4567 gives 457.7, truncated to
     * 457.
     */
    private void quotingTodayCash() {
        final String todayCashString = String.valueOf((int) (Math.random() * 1000.0 + 1.0));
        todayCash.setValue(todayCashString);
        startTodayCashQuote();
    }

    /**
     * Works like startTodayCashQuote, with its own flag and the same wait ranges, and drives
     * todayMarginTrading.
     */
    private void startTodayMarginTradingQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int screenTime;
                    if (isFirstUpdateTodayMarginTrading) {
                        screenTime = (int) ((Math.random() * 2.0 + 1.0) * 1000);
                        isFirstUpdateTodayMarginTrading = false;
                    } else {
                        screenTime = (int) ((Math.random() * 8.0 + 1.0) * 1000);
                    }
                    try {
                        Thread.sleep(screenTime);
                        SecuritiesViewModel.this.quotingTodayMarginTrading();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    /**
     * Same 1 to 1000 range as the other figures, followed by the next todayMarginTrading round.
     */
    private void quotingTodayMarginTrading() {
        final String marginTradingString = String.valueOf((int) (Math.random() * 1000.0 + 1.0));
        todayMarginTrading.setValue(marginTradingString);
        startTodayMarginTradingQuote();
    }

    /**
     * Drives todayShortSelling in the same way as the other chains, and a rejected task ends this
     * chain alone.
     */
    private void startTodayShortSellingQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int screenTime;
                    if (isFirstUpdateTodayShortSelling) {
                        screenTime = (int) ((Math.random() * 2.0 + 1.0) * 1000);
                        isFirstUpdateTodayShortSelling = false;
                    } else {
                        screenTime = (int) ((Math.random() * 8.0 + 1.0) * 1000);
                    }
                    try {
                        Thread.sleep(screenTime);
                        SecuritiesViewModel.this.quotingTodayShortSelling();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    /**
     * Posts a short-selling figure from 1 to 1000 and queues the next round for the same chain.
     */
    private void quotingTodayShortSelling() {
        final String shortSellingString = String.valueOf((int) (Math.random() * 1000.0 + 1.0));
        todayShortSelling.setValue(shortSellingString);
        startTodayShortSellingQuote();
    }

    /**
     * Drives yesterdayCash in the same pattern. Its first wait is short only while
     * isFirstUpdateYesterdayCash is still true.
     */
    private void startYesterdayCashQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int screenTime;
                    if (isFirstUpdateYesterdayCash) {
                        screenTime = (int) ((Math.random() * 2.0 + 1.0) * 1000);
                        isFirstUpdateYesterdayCash = false;
                    } else {
                        screenTime = (int) ((Math.random() * 8.0 + 1.0) * 1000);
                    }
                    try {
                        Thread.sleep(screenTime);
                        SecuritiesViewModel.this.quotingYesterdayCash();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    /**
     * The next round is queued only after this value is set, so at most one yesterdayCash task
     * waits or sleeps at a time.
     */
    private void quotingYesterdayCash() {
        final String yesterdayCashString = String.valueOf((int) (Math.random() * 1000.0 + 1.0));
        yesterdayCash.setValue(yesterdayCashString);
        startYesterdayCashQuote();
    }

    /**
     * Drives yesterdayMarginTrading in the same pattern, with its own flag.
     */
    private void startYesterdayMarginTradingQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int screenTime;
                    if (isFirstUpdateYesterdayMarginTrading) {
                        screenTime = (int) ((Math.random() * 2.0 + 1.0) * 1000);
                        isFirstUpdateYesterdayMarginTrading = false;
                    } else {
                        screenTime = (int) ((Math.random() * 8.0 + 1.0) * 1000);
                    }
                    try {
                        Thread.sleep(screenTime);
                        SecuritiesViewModel.this.quotingYesterdayMarginTrading();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    /**
     * Posts a value from 1 to 1000 and keeps the yesterdayMarginTrading chain going.
     */
    private void quotingYesterdayMarginTrading() {
        final String yesterdayMarginTradingString = String.valueOf((int) (Math.random() * 1000.0 + 1.0));
        yesterdayMarginTrading.setValue(yesterdayMarginTradingString);
        startYesterdayMarginTradingQuote();
    }

    /**
     * Drives yesterdayShortSelling in the same pattern. An interrupted sleep ends only this chain.
     */
    private void startYesterdayShortSellingQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int screenTime;
                    if (isFirstUpdateYesterdayShortSelling) {
                        screenTime = (int) ((Math.random() * 2.0 + 1.0) * 1000);
                        isFirstUpdateYesterdayShortSelling = false;
                    } else {
                        screenTime = (int) ((Math.random() * 8.0 + 1.0) * 1000);
                    }
                    try {
                        Thread.sleep(screenTime);
                        SecuritiesViewModel.this.quotingYesterdayShortSelling();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    /**
     * Posts a value from 1 to 1000 and queues the next yesterdayShortSelling round.
     */
    private void quotingYesterdayShortSelling() {
        final String yesterdayShortSellingString = String.valueOf((int) (Math.random() * 1000.0 + 1.0));
        yesterdayShortSelling.setValue(yesterdayShortSellingString);
        startYesterdayShortSellingQuote();
    }
}
