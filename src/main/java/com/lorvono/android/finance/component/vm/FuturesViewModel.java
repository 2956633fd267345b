/*
 * Adds four simulated order-table values (buy and sell volume, buy and sell average price) to the
 * quote simulation of LightningOrderQuoteViewModel. The base startFakeQuote creates the thread
 * pool and then calls _startFakeQuote, which starts one self-resubmitting chain per value. In each
 * chain a task sleeps a random time, publishes a random number and submits the next task.
 * stopFakeQuote lets the base shut the pool down, then resets the four values to "-" and re-arms
 * the first-update flags.
 */
package com.lorvono.android.finance.component.vm;

import android.content.Context;
import android.util.Log;

import com.lorvono.android.finance.component.model.Variable;

import java.util.concurrent.RejectedExecutionException;

public class FuturesViewModel extends LightningOrderQuoteViewModel {




    public FuturesViewModel(Context context) {
        super(context);
    }

    /**
     * While a flag is true, the next task of its chain uses the short first delay; the task itself
     * clears it, and stopFakeQuote sets it again.
     */
    private boolean isFirstUpdateTableBuyVolume=true;
    private boolean isFirstUpdateTableBuyAveragePrice=true;
    private boolean isFirstUpdateTableSellVolume=true;
    private boolean isFirstUpdateTableSellAveragePrice=true;

    public Variable<String> tableBuyVolume=new Variable<>("-");
    public Variable<String> tableBuyAveragePrice=new Variable<>("-");
    public Variable<String> tableSellVolume=new Variable<>("-");
    public Variable<String> tableSellAveragePrice=new Variable<>("-");


    /**
     * The base shuts the pool down first; the four table values are then set back to "-" so the
     * table shows no numbers from the stopped run.
     */
    @Override
    public void stopFakeQuote() {
        super.stopFakeQuote();
        tableBuyVolume.setValue("-");
        tableBuyAveragePrice.setValue("-");
        tableSellVolume.setValue("-");
        tableSellAveragePrice.setValue("-");
        isFirstUpdateTableBuyVolume=true;
        isFirstUpdateTableBuyAveragePrice=true;
        isFirstUpdateTableSellVolume=true;
        isFirstUpdateTableSellAveragePrice=true;
    }


    /**
     * Called by the base startFakeQuote after fixExecutor has been created, so every chain below
     * submits into the new pool.
     */
    @Override
    void _startFakeQuote() {
        startTableBuyVolumeQuote();
        startTableBuyAveragePriceQuote();
        startTableSellVolumeQuote();
        startTableSellAveragePriceQuote();
    }


    /**
     * Submits one step of the buy-volume chain. Once the pool is shut down, execute throws
     * RejectedExecutionException, which is logged and ends the chain.
     */
    private void startTableBuyVolumeQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int randomSleepTime;
                    if (isFirstUpdateTableBuyVolume) {
                        // The first delay is 1000 to 2999 ms and later delays are 1000 to 8999 ms;
                        // Math.random() of 0.5 gives 2000 ms the first time and 5000 ms
                        // afterwards.
                        randomSleepTime = (int) (1000 * (1 + Math.random() * 2));
                        isFirstUpdateTableBuyVolume = false;
                    } else
                        randomSleepTime = (int) (1000 * (1 + Math.random() * 8));

                    try {
                        Thread.sleep(randomSleepTime);
                        quotingTableBuyVolume();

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
     * Publishes a whole number from 1 to 1000, then schedules the next step, which is what keeps
     * the loop going.
     */
    private  void quotingTableBuyVolume() {
        tableBuyVolume.setValue(String.valueOf((int) (1 + Math.random() * 1000)));
        startTableBuyVolumeQuote();
    }

    private void startTableBuyAveragePriceQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int randomSleepTime;
                    if (isFirstUpdateTableBuyAveragePrice) {
                        randomSleepTime = (int) (1000 * (1 + Math.random() * 2));
                        isFirstUpdateTableBuyAveragePrice = false;
                    } else
                        randomSleepTime = (int) ( 1000 * (1 + Math.random() * 8));

                    try {
                        Thread.sleep(randomSleepTime);
                        quotingTableBuyAveragePrice();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private  void quotingTableBuyAveragePrice() {
        // Average prices fall between 10800 and 10999; Math.random() of 0.25 gives 10850.
        tableBuyAveragePrice.setValue(String.valueOf((int) (10800 + Math.random() * 200)));
        startTableBuyAveragePriceQuote();
    }

    /**
     * Same chain as the buy volume, driven by its own first-update flag.
     */
    private void startTableSellVolumeQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int randomSleepTime;
                    if (isFirstUpdateTableSellVolume) {
                        randomSleepTime = (int) (1000* (1 + Math.random() * 2));
                        isFirstUpdateTableSellVolume = false;
                    } else
                        randomSleepTime = (int) (1000 * (1 + Math.random() * 8));

                    try {
                        Thread.sleep(randomSleepTime);
                        quotingTableSellVolume();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }


    private  void quotingTableSellVolume() {
        tableSellVolume.setValue(String.valueOf((int) (1 + Math.random() * 1000)));
        startTableSellVolumeQuote();
    }


    private void startTableSellAveragePriceQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int randomSleepTime;
                    if (isFirstUpdateTableSellAveragePrice) {
                        randomSleepTime =(int)( 1000 * (1 + Math.random() * 2));
                        isFirstUpdateTableSellAveragePrice = false;
                    } else
                        randomSleepTime = (int) (1000 * (1 + Math.random() * 8));

                    try {
                        Thread.sleep(randomSleepTime);
                        quotingTableSellAveragePrice();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private  void quotingTableSellAveragePrice() {
        tableSellAveragePrice.setValue(String.valueOf((int) (10800 + Math.random() * 200)));
        startTableSellAveragePriceQuote();
    }
}
