/*
 * Simulates a live order-book feed for one Symbol by building random PriceVolumeQuote packets and
 * handing each one to the symbol. start creates a fresh thread pool and submits one task, which
 * sleeps a random delay and then calls quoting. quoting ends by calling startQuote again, so each
 * start drives a single chain of tasks, one after another. quoting picks a last price near a base
 * for the symbol's code, builds five bid and five ask levels one tick apart, and fills random
 * volumes before passing the packet to processPriceVolumeQuoteUpdatePacket. stop shuts the pool
 * down, which ends the chain.
 */
package com.lorvono.android.finance.component.fake;

import android.util.Log;

import com.lorvono.android.finance.component.model.PriceVolumeQuote;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.utils.TimeConverter;
import com.lorvono.android.finance.component.utils.Utility;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class FakePriceVolumeQuote {

    private String TAG = getClass().getSimpleName();
    private Symbol symbol;
    private ExecutorService fixExecutor;
    /**
     * Set by start on the caller's thread and cleared by the first task on a pool thread; its only
     * job is to pick the shorter first delay.
     */
    private boolean isFirstUpdate = true;
    /**
     * Caches the random middle price for each txo code so later quotes of that code stay around
     * one level; it is never cleared, so it survives setSymbol and a stop followed by a start.
     */
    private HashMap<String, Double> code_price_map;

    public FakePriceVolumeQuote(Symbol symbol) {
        this.symbol = symbol;
        code_price_map = new HashMap<String, Double>();
    }

    /**
     * Only swaps the reference: a running chain reads the field afresh at its next quoting call,
     * and no pool is started or stopped here.
     */
    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void start() {
        // Makes a new pool on every call; each task submits exactly one successor as its last
        // step, so the chain runs in sequence rather than in parallel.
        fixExecutor = Executors.newFixedThreadPool(5);
        // Reset so that the first quote of this run arrives after the short 1 to 3 second delay.
        isFirstUpdate = true;
        startQuote();
    }

    /**
     * Requires start first, or fixExecutor is null. A task already sleeping is interrupted, so it
     * sends no quote after stop and cannot reschedule into the pool of a later start.
     */
    public void stop() {
        fixExecutor.shutdownNow();
    }

    private void startQuote() {
        // execute throws RejectedExecutionException once stop has shut the pool down, which is how
        // a task that was past its sleep at stop time ends the chain quietly.
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int sleep_time = 0;
                    if (isFirstUpdate) {
                        // Math.random is in [0, 1), so the first delay is 1000 to just under 3000
                        // ms; for example, 0.5 gives (1.0 + 1.0) * 1000 = 2000.
                        sleep_time = (int) ((1.0 + 2.0 * Math.random()) * 1000);
                        isFirstUpdate = false;
                    } else {
                        // Later delays span 1000 to just under 7000 ms; for example, 0.5 gives
                        // (1.0 + 3.0) * 1000 = 4000.
                        sleep_time = (int) ((1.0 + 6.0 * Math.random()) * 1000);
                    }
                    try {
                        Thread.sleep(sleep_time);
                        quoting();
                    } catch (InterruptedException e) {
                        // Reached through shutdownNow in stop; the trace is printed and run simply
                        // returns.
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quoting() {
        // The tick is the step between neighbouring prices and levels; a null or unparsable tick
        // throws here, the exception leaves run, and no successor is scheduled, so the chain ends.
        double delta = Double.parseDouble(symbol.tick);
        String price = null;
        // The clock's remainder mod 3 picks one of three candidates: 0 is base minus tick, 1 is
        // the base, and 2 is base plus tick. For example, a clock value of 1000 gives 1, the base
        // itself.
        int index = (int) (System.currentTimeMillis() % 3);
        if (symbol.code.equals("1101")) {
            // For code 1101 with tick 0.05, the candidates are Utility.rounded of 46.00 - 0.05,
            // 46.00 and 46.00 + 0.05; each branch below follows the same pattern with its own
            // base.
            String[] prices = new String[]{Utility.rounded(46.00 - delta, 2),
                    Utility.rounded(46.00, 2),
                    Utility.rounded(46.00 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("1102")) {
            String[] prices = new String[]{Utility.rounded(35.25 - delta, 2),
                    Utility.rounded(35.25, 2),
                    Utility.rounded(35.25 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("1110")) {
            String[] prices = new String[]{Utility.rounded(13.85 - delta, 2),
                    Utility.rounded(13.85, 2),
                    Utility.rounded(13.85 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("2823")) {
            String[] prices = new String[]{Utility.rounded(33.15 - delta, 2),
                    Utility.rounded(33.15, 2),
                    Utility.rounded(33.15 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("2881")) {
            String[] prices = new String[]{Utility.rounded(53.20 - delta, 2),
                    Utility.rounded(53.20, 2),
                    Utility.rounded(53.20 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("2889")) {
            String[] prices = new String[]{Utility.rounded(10.50 - delta, 2),
                    Utility.rounded(10.50, 2),
                    Utility.rounded(10.50 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("2891")) {
            String[] prices = new String[]{Utility.rounded(20.30 - delta, 2),
                    Utility.rounded(20.30, 2),
                    Utility.rounded(20.30 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("9997")) {
            String[] prices = new String[]{Utility.rounded(64.50 - delta, 2),
                    Utility.rounded(64.50, 2),
                    Utility.rounded(64.50 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("9998")) {
            String[] prices = new String[]{Utility.rounded(85.30 - delta, 2),
                    Utility.rounded(85.30, 2),
                    Utility.rounded(85.30 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("9999")) {
            String[] prices = new String[]{Utility.rounded(231.00 - delta, 2),
                    Utility.rounded(231.00, 2),
                    Utility.rounded(231.00 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tx1806")) {
            String[] prices = new String[]{Utility.rounded(10932d - delta, 2),
                    Utility.rounded(10932d, 2),
                    Utility.rounded(10932d + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tx1807")) {
            String[] prices = new String[]{Utility.rounded(10683d - delta, 2),
                    Utility.rounded(10683d, 2),
                    Utility.rounded(10683d + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tx1809")) {
            String[] prices = new String[]{Utility.rounded(10497d - delta, 2),
                    Utility.rounded(10497d, 2),
                    Utility.rounded(10497d + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tx1812")) {
            String[] prices = new String[]{Utility.rounded(10453d - delta, 2),
                    Utility.rounded(10453d, 2),
                    Utility.rounded(10453d + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tx1903")) {
            String[] prices = new String[]{Utility.rounded(10410d - delta, 2),
                    Utility.rounded(10410d, 2),
                    Utility.rounded(10410d + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("te1806")) {
            String[] prices = new String[]{Utility.rounded(448.95 - delta, 2),
                    Utility.rounded(448.95, 2),
                    Utility.rounded(448.95 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("te1807")) {
            String[] prices = new String[]{Utility.rounded(438.35 - delta, 2),
                    Utility.rounded(438.35, 2),
                    Utility.rounded(438.35 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("te1809")) {
            String[] prices = new String[]{Utility.rounded(431.00 - delta, 2),
                    Utility.rounded(431.00, 2),
                    Utility.rounded(431.00 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("te1812")) {
            String[] prices = new String[]{Utility.rounded(432.00 - delta, 2),
                    Utility.rounded(432.00, 2),
                    Utility.rounded(432.00 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("te1903")) {
            String[] prices = new String[]{Utility.rounded(420.00 - delta, 2),
                    Utility.rounded(420.00, 2),
                    Utility.rounded(420.00 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tf1806")) {
            String[] prices = new String[]{Utility.rounded(1268.0 - delta, 2),
                    Utility.rounded(1268.0, 2),
                    Utility.rounded(1268.0 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tf1807")) {
            String[] prices = new String[]{Utility.rounded(1247.0 - delta, 2),
                    Utility.rounded(1247.0, 2),
                    Utility.rounded(1247.0 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tf1809")) {
            String[] prices = new String[]{Utility.rounded(1229.8 - delta, 2),
                    Utility.rounded(1229.8, 2),
                    Utility.rounded(1229.8 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tf1812")) {
            String[] prices = new String[]{Utility.rounded(1217.2 - delta, 2),
                    Utility.rounded(1217.2, 2),
                    Utility.rounded(1217.2 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.equals("tf1903")) {
            String[] prices = new String[]{Utility.rounded(1198.0 - delta, 2),
                    Utility.rounded(1198.0, 2),
                    Utility.rounded(1198.0 + delta, 2)};
            price = prices[index];
        } else if (symbol.code.startsWith("txo")) {
            double middle = 0.0;
            if (code_price_map.containsKey(symbol.code)) {
                middle = code_price_map.get(symbol.code);
            } else {
                // (int) (50 + 450 * random) gives a whole number from 50 to 499; for example,
                // random 0.1 gives 95, which then stays the middle for this code.
                String string = String.valueOf((int) (50 + 450 * Math.random()));
                middle = Double.parseDouble(Utility.rounded(Double.parseDouble(string), 2));
                code_price_map.put(symbol.code, middle);
            }
            String[] prices = new String[]{Utility.rounded(middle - delta, 2),
                    Utility.rounded(middle, 2),
                    Utility.rounded(middle + delta, 2)};
            price = prices[index];
        }

        // A code matched by no branch leaves price null, so no packet is sent, but the chain still
        // reschedules below.
        if (price != null) {
            /* 假装报价 */
            String bid_price_1 = Utility.rounded(Double.parseDouble(price) - 1 * delta, 2);
            String bid_price_2 = Utility.rounded(Double.parseDouble(price) - 2 * delta, 2);
            String bid_price_3 = Utility.rounded(Double.parseDouble(price) - 3 * delta, 2);
            String bid_price_4 = Utility.rounded(Double.parseDouble(price) - 4 * delta, 2);
            String bid_price_5 = Utility.rounded(Double.parseDouble(price) - 5 * delta, 2);
            String ask_price_1 = Utility.rounded(Double.parseDouble(price) + 1 * delta, 2);
            String ask_price_2 = Utility.rounded(Double.parseDouble(price) + 2 * delta, 2);
            String ask_price_3 = Utility.rounded(Double.parseDouble(price) + 3 * delta, 2);
            String ask_price_4 = Utility.rounded(Double.parseDouble(price) + 4 * delta, 2);
            String ask_price_5 = Utility.rounded(Double.parseDouble(price) + 5 * delta, 2);
            PriceVolumeQuote pvq = new PriceVolumeQuote();
            pvq.code = symbol.code;
            pvq.price = price;
            // The timestamp is the wall clock when the packet is built, in HH:mm:ss form, not the
            // moment the sleep began.
            pvq.time = TimeConverter.convertMillisecondsToTimeString(System.currentTimeMillis(), "HH:mm:ss");
            pvq.bidPrice1 = bid_price_1;
            pvq.bidPrice2 = bid_price_2;
            pvq.bidPrice3 = bid_price_3;
            pvq.bidPrice4 = bid_price_4;
            pvq.bidPrice5 = bid_price_5;
            pvq.askPrice1 = ask_price_1;
            pvq.askPrice2 = ask_price_2;
            pvq.askPrice3 = ask_price_3;
            pvq.askPrice4 = ask_price_4;
            pvq.askPrice5 = ask_price_5;
            // (int) (1 + 50 * random) gives 1 to 50 for each market level, never zero.
            pvq.bidVolume1 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.bidVolume2 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.bidVolume3 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.bidVolume4 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.bidVolume5 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.askVolume1 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.askVolume2 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.askVolume3 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.askVolume4 = String.valueOf((int) (1 + 50 * Math.random()));
            pvq.askVolume5 = String.valueOf((int) (1 + 50 * Math.random()));
            // The my-volume fields draw from a smaller range, 1 to 20.
            pvq.myBidVolume1 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myBidVolume2 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myBidVolume3 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myBidVolume4 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myBidVolume5 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myAskVolume1 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myAskVolume2 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myAskVolume3 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myAskVolume4 = String.valueOf((int) (1 + 20 * Math.random()));
            pvq.myAskVolume5 = String.valueOf((int) (1 + 20 * Math.random()));
            // Delivered on the pool thread, not the main thread, so the receiving code runs off
            // the UI thread.
            symbol.processPriceVolumeQuoteUpdatePacket(pvq);
        }

        // Submitted as the last step whether or not a packet was sent, which keeps the chain alive
        // until stop; later tasks use the longer 1 to 7 second delay.
        startQuote();
    }
}
