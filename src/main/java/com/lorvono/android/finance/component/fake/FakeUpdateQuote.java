/*
 * Simulates a live quote feed for one Symbol by running eleven independent random-update loops on
 * a shared thread pool. Each start method submits a task that sleeps a random delay, builds a
 * QuoteUpdate carrying the symbol's code and a few random fields, hands it to
 * symbol.processQuoteUpdatePacket, and then calls its start method again, so every loop re-arms
 * itself until the pool is shut down. The loops share the pool, the symbol and a set of
 * first-update flags that make each loop's first delay short. start must run before stop, and stop
 * resets the flags so a later start begins with short delays again.
 */
package com.lorvono.android.finance.component.fake;

import android.util.Log;

import com.lorvono.android.finance.component.model.QuoteUpdate;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.utils.Utility;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class FakeUpdateQuote {
    /**
     * Log tag taken from the runtime class's simple name, so a subclass logs under its own name;
     * used only for rejected submissions.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Created by start and shared by every loop; it stays null until start runs.
     */
    protected ExecutorService fixExecutor;
    /**
     * Target of every generated packet and the source of the code stamped on each one.
     */
    private Symbol symbol;

    /**
     * One flag per loop: while true, that loop's next delay is drawn from the short 1 to 3 second
     * range, and the task clears it so all later delays use the 1 to 21 second range.
     */
    private boolean isFirstUpdatePrice = true;
    private boolean isFirstUpdateUpdownRatio = true;
    private boolean isFirstUpdateBidPrice = true;
    private boolean isFirstUpdateAskPrice = true;
    private boolean isFirstUpdateInOutTotalVolume = true;
    private boolean isFirstUpdateBidVolume = true;
    private boolean isFirstUpdateAskVolume = true;
    private boolean isFirstUpdateHigh = true;
    private boolean isFirstUpdateLow = true;
    private boolean isFirstUpdateOpen = true;
    private boolean isFirstUpdatePreclose = true;
    private boolean isFirstUpdateTime = true;

    public FakeUpdateQuote(Symbol symbol) {
        this.symbol = symbol;
    }

    public void start() {
        // Five threads serve eleven loops, and each task holds its thread while sleeping, so at
        // most five loops wait or emit at once and the rest queue until a thread frees.
        fixExecutor = Executors.newFixedThreadPool(5);
        // Submission order decides which five tasks get threads first: preclose, price, ratio, bid
        // price and ask price. Each finished task resubmits to the back of the queue, so the loops
        // take turns after that.
        startPrecloseQuote();
        startPriceUpdownVolumeTimeQuote();
        startUpDownRatioQuote();
        startBidPriceQuote();
        startAskPriceQuote();
        startInOutTotalVolumeQuote();
        startBidVolumeQuote();
        startAskVolumeQuote();
        startHighQuote();
        startLowQuote();
        startOpenQuote();
    }

    /**
     * shutdownNow() interrupts sleeping tasks and drops queued ones, so they send no further
     * packet. A task already sending its packet then has its attempt to submit the next task
     * rejected and logged, which ends that loop.
     */
    public void stop() {
        // fixExecutor is only created in start, so calling stop before start fails on a null
        // executor.
        fixExecutor.shutdownNow();

        // Resetting the flags makes the next start emit its first packets within about 1 to 3
        // seconds again, as on the first start.
        isFirstUpdatePrice = true;
        isFirstUpdateUpdownRatio = true;
        isFirstUpdateBidPrice = true;
        isFirstUpdateAskPrice = true;
        isFirstUpdateInOutTotalVolume = true;
        isFirstUpdateBidVolume = true;
        isFirstUpdateAskVolume = true;
        isFirstUpdateHigh = true;
        isFirstUpdateLow = true;
        isFirstUpdateOpen = true;
        isFirstUpdatePreclose = true;
        isFirstUpdateTime = true;
    }

    /**
     * Schedules one step of the price, change, volume and time loop; quotingPriceUpdownVolumeTime
     * calls this method again to schedule the next step.
     */
    public void startPriceUpdownVolumeTimeQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Holds milliseconds for Thread.sleep despite its name.
                    int seconds;
                    if (isFirstUpdatePrice) {
                        // Yields 1000 up to just under 3000 ms; for example, a random value of 0.5
                        // gives (1 + 1.0) * 1000 = 2000 ms.
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdatePrice = false;
                    } else {
                        // Yields 1000 up to just under 21000 ms; for example, 0.25 gives (1 + 5.0)
                        // * 1000 = 6000 ms.
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        // An interrupt from shutdownNow lands here, skips the packet and leaves
                        // the loop without resubmitting, which is how stop ends a sleeping loop.
                        Thread.sleep(seconds);
                        quotingPriceUpdownVolumeTime();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // execute throws once the pool is shut down; the loop then simply ends with only this
            // warning.
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    /**
     * Fills price, change, volume and time in a single packet, so these four fields always arrive
     * together.
     */
    private void quotingPriceUpdownVolumeTime() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // The input ranges from 20.05 to just under 21.05. Parsing Utility.rounded's string with
        // Double.parseDouble and printing it again with String.valueOf gives Java's standard
        // double text, so a string such as "20.50" would become "20.5".
        packet.price = String.valueOf(Double.parseDouble(Utility.rounded(20.05 + (Math.random()), 2)));
        // Random value times -40 plus 20 spans from just above -20 up to 20; for example, 0.75
        // gives -30 + 20 = -10.
        packet.updown = String.valueOf(Double.parseDouble(Utility.rounded(((Math.random() * (-40.0) + 20.00)), 2)));
        // Truncation gives whole volumes from 1 to 5.
        packet.volume = String.valueOf((int) (1 + (Math.random() * 5)));

        // (int)(9 + r * 4) gives hours 9 to 12, zero-padded, so 9 becomes "09".
        String hour = String.format(Locale.getDefault(), "%02d", (int) (9 + (Math.random() * 4)));

        // Minutes and seconds range from 1 to 59, so "00" never appears in either position.
        String minute = String.format(Locale.getDefault(), "%02d", (int) (1 + (Math.random() * 59)));
        String second = String.format(Locale.getDefault(), "%02d", (int) (1 + (Math.random() * 59)));
        // Produces text such as "09:05:30".
        packet.time = hour.concat(":").concat(minute).concat(":").concat(second);

        // Any runtime exception from building or delivering the packet escapes run before the
        // resubmit below, so that loop stops for good.
        symbol.processQuoteUpdatePacket(packet);
        // The flag was already cleared, so the next wait uses the long 1 to 21 second range.
        startPriceUpdownVolumeTimeQuote();
    }

    /**
     * Same scheduling pattern as the price loop, driving the change-ratio field alone.
     */
    public void startUpDownRatioQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateUpdownRatio) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateUpdownRatio = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        Thread.sleep(seconds);
                        quotingUpDownRatio();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingUpDownRatio() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Ratio values range from 2 to just under 3 before formatting.
        packet.updownRatio = String.valueOf(Double.parseDouble(Utility.rounded(2 + (Math.random()), 2)));

        symbol.processQuoteUpdatePacket(packet);
        startUpDownRatioQuote();
    }

    /**
     * Bid-price loop; it keeps its own first-update flag, so its timing is independent of the
     * ask-price loop.
     */
    public void startBidPriceQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateBidPrice) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateBidPrice = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }
                    try {
                        Thread.sleep(seconds);
                        quotingBidPrice();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingBidPrice() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Uses the same 20.05 to 21.05 range as price, but draws its own random value, so bid and
        // price are not linked.
        packet.bidPrice = String.valueOf(Double.parseDouble(Utility.rounded(20.05 + (Math.random()), 2)));

        symbol.processQuoteUpdatePacket(packet);
        startBidPriceQuote();
    }

    /**
     * Ask-price loop; same pattern, driving quotingAskPrice.
     */
    public void startAskPriceQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateAskPrice) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateAskPrice = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        Thread.sleep(seconds);
                        quotingAskPrice();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingAskPrice() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Drawn separately from the bid, so the ask can come out below the bid.
        packet.askPrice = String.valueOf(Double.parseDouble(Utility.rounded(20.05 + (Math.random()), 2)));

        symbol.processQuoteUpdatePacket(packet);
        startAskPriceQuote();
    }

    /**
     * Schedules the inner/outer volume loop, which sends five related fields in one packet.
     */
    public void startInOutTotalVolumeQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateInOutTotalVolume) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateInOutTotalVolume = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        Thread.sleep(seconds);
                        quotingInOutTotalVolume();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingInOutTotalVolume() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;

        // Both sides range from 250 to just under 1250, so the first side's share stays between
        // about 16.67 and 83.33 percent.
        double vol1 = 250 + (Math.random() * 1000);
        double vol2 = 250 + (Math.random() * 1000);
        // For example, vol1 = 750.4 and vol2 = 250.9 give 750.4 / 1001.3 * 100, about 74.94,
        // parsed as a float.
        float ratio = Float.parseFloat(Utility.rounded(((vol1 / (vol1 + vol2)) * 100.0), 2));

        // Adds the truncated parts rather than truncating the sum, so inVolume plus outVolume
        // always equals totalVolume exactly; the example gives 750 + 250 = 1000.
        packet.totalVolume = String.valueOf((int)vol1 + (int)vol2);
        packet.inVolume = String.valueOf((int)vol1);
        packet.outVolume = String.valueOf((int)vol2);
        // sellRatio is the share of vol1, the same side reported as inVolume.
        packet.sellRatio = String.valueOf(ratio);
        // Computed in float arithmetic from the same ratio, so the two ratios sum to 100 up to
        // float precision; the example gives about 25.06.
        packet.buyRatio = String.valueOf(100 - ratio);

        symbol.processQuoteUpdatePacket(packet);
        startInOutTotalVolumeQuote();
    }

    /**
     * Bid-volume loop; same pattern, driving quotingBidVolume.
     */
    public void startBidVolumeQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateBidVolume) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateBidVolume = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        Thread.sleep(seconds);
                        quotingBidVolume();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingBidVolume() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Whole numbers from 1 to 5, the same rule as the trade volume.
        packet.bidVolume = String.valueOf((int) (1 + (Math.random() * 5)));

        symbol.processQuoteUpdatePacket(packet);
        startBidVolumeQuote();
    }

    /**
     * Ask-volume loop; same pattern, driving quotingAskVolume.
     */
    public void startAskVolumeQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateAskVolume) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateAskVolume = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }
                    try {
                        Thread.sleep(seconds);
                        quotingAskVolume();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingAskVolume() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Drawn independently of the bid volume, also from 1 to 5.
        packet.askVolume = String.valueOf((int) (1 + (Math.random() * 5)));

        symbol.processQuoteUpdatePacket(packet);
        startAskVolumeQuote();
    }

    /**
     * High loop; same pattern, driving quotingHigh.
     */
    public void startHighQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateHigh) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateHigh = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        Thread.sleep(seconds);
                        quotingHigh();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingHigh() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Uses the same 20.05 to 21.05 range as price, drawn on its own each time.
        packet.high = String.valueOf(Double.parseDouble(Utility.rounded(20.05 + (Math.random()), 2)));

        symbol.processQuoteUpdatePacket(packet);
        startHighQuote();
    }

    /**
     * Low loop; same pattern, driving quotingLow.
     */
    public void startLowQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateLow) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateLow = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        Thread.sleep(seconds);
                        quotingLow();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingLow() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Drawn separately from the high, using the same range.
        packet.low = String.valueOf(Double.parseDouble(Utility.rounded(20.05 + (Math.random()), 2)));

        symbol.processQuoteUpdatePacket(packet);
        startLowQuote();
    }

    /**
     * Open loop; same pattern, driving quotingOpen.
     */
    public void startOpenQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdateOpen) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdateOpen = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        Thread.sleep(seconds);
                        quotingOpen();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingOpen() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Each update re-draws the open in the 20.05 to 21.05 range rather than keeping one value.
        packet.open = String.valueOf(Double.parseDouble(Utility.rounded(20.05 + (Math.random()), 2)));

        symbol.processQuoteUpdatePacket(packet);
        startOpenQuote();
    }

    /**
     * Previous-close loop; it is the first task start submits, so it always gets a pool thread at
     * once.
     */
    public void startPrecloseQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int seconds;
                    if (isFirstUpdatePreclose) {
                        seconds = (int) ((1 + Math.random() * 2) * 1000);
                        isFirstUpdatePreclose = false;
                    } else {
                        seconds = (int) ((1 + Math.random() * 20) * 1000);
                    }

                    try {
                        Thread.sleep(seconds);
                        quotingPreclose();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private void quotingPreclose() {
        QuoteUpdate packet = new QuoteUpdate();
        packet.code = symbol.code;
        // Re-drawn on every update within the same 20.05 to 21.05 range as the other price fields.
        packet.preclose = String.valueOf(Double.parseDouble(Utility.rounded(20.05 + (Math.random()), 2)));

        symbol.processQuoteUpdatePacket(packet);
        // Re-arms the loop; after stop this submit is rejected and logged, and the chain ends.
        startPrecloseQuote();
    }
}
