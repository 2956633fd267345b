/*
 * Base for view models that simulate live profit-and-loss and ROI figures for an order screen.
 * startFakeQuote creates a fresh pool of five threads, lets the subclass start its own chains
 * through _startFakeQuote, and then starts the profit-loss and ROI chains. Each chain is a task
 * that sleeps a random time, publishes a random value into a Variable and submits its next step,
 * until a shutdown or an interrupt stops it.
 */
package com.lorvono.android.finance.component.vm;

import android.content.Context;
import android.util.Log;

import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.Variable;
import com.lorvono.android.finance.component.utils.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

abstract class LightningOrderQuoteViewModel {
    public Symbol symbol;

    protected ExecutorService fixExecutor;

    protected Context mContext;
    protected String TAG = getClass().getSimpleName();

    public LightningOrderQuoteViewModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Owned by this object and cleared in finalize.
     */
    protected CompositeDisposable disposables=new CompositeDisposable();
    @Override
    protected void finalize() throws Throwable {
        disposables.clear();
        super.finalize();
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;

    }

    public void startFakeQuote() {
        // A new pool is made on every start, so chains from an earlier start cannot feed into it;
        // the subclass hook runs after this assignment and depends on it.
        fixExecutor = Executors.newFixedThreadPool(5);
        _startFakeQuote();
        startProfitLossQuote();
        startROIQuote();
    }

    /**
     * Subclasses start their own chains here, submitting into fixExecutor.
     */
    abstract void _startFakeQuote();


    /**
     * shutdownNow interrupts every sleeping loop, which stops it before it can resubmit into the
     * executor of a later start. The flags are reset so a later start again uses the short first
     * delay. Before the first symbol has arrived nothing was started, so there is no executor to
     * shut down.
     */
    public void stopFakeQuote() {
        if (null != fixExecutor)
            fixExecutor.shutdownNow();
        profitLoss.setValue("-");
        ROI.setValue("-");
        isFirstUpdateProfitLoss=true;
        isFirstUpdateROI=true;
    }

    private boolean isFirstUpdateProfitLoss=true;
    private boolean isFirstUpdateROI=true;

    /**
     * Only profitLoss and ROI are changed by the code here; the order-entry fields keep their
     * starting values of empty text or 0.
     */
    public Variable<String> profitLoss=new Variable<>("-");
    public Variable<String> ROI=new Variable<>("-");
    public Variable<String> account=new Variable<>("");
    public Variable<String> consignment_category=new Variable<>("");
    public Variable<String> consignment_condition=new Variable<>("");
    public Variable<Integer> volume=new Variable<Integer>(0);

    /**
     * A submit rejected after shutdown is logged and ends the chain.
     */
    private void startProfitLossQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int randomSleepTime;
                    if (isFirstUpdateProfitLoss) {
                        // The first delay is 1000 to 2999 ms; later delays are 1000 to 8999 ms.
                        randomSleepTime = (int) (1000 * (1 + Math.random() * 2));
                        isFirstUpdateProfitLoss = false;
                    } else
                        randomSleepTime = (int) ( 1000 * (1 + Math.random() * 8));

                    try {
                        Thread.sleep(randomSleepTime);
                        quotingProfitLoss();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private  void quotingProfitLoss() {
        // The value ranges from -100000000 to 99999999. Math.random() of 0.25 gives 100000000 -
        // 50000001 = 49999999, shown with a leading "+"; zero also gets "+", while negatives get
        // no added sign.
        int value=100000000-(int) (1 + Math.random() * 200000000);
        String tempValue=Utility.formatThousandNumber(value);
        if(value>=0)
            tempValue="+"+tempValue;
        profitLoss.setValue(tempValue);
        startProfitLossQuote();
    }

    private void startROIQuote() {
        try {
            fixExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int randomSleepTime;
                    if (isFirstUpdateROI) {
                        randomSleepTime = (int) (1000 * (1 + Math.random() * 2));
                        isFirstUpdateROI = false;
                    } else
                        randomSleepTime = (int) ( 1000 * (1 + Math.random() * 8));

                    try {
                        Thread.sleep(randomSleepTime);
                        quotingROI();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "RejectedExecutionException");
        }
    }

    private  void quotingROI() {
        // The value ranges from -5000 to 4999 before the "%" is added; Math.random() of 0.1 gives
        // 5000 - 1001 = 3999, shown as "+", then the formatted 3999, then "%".
        int value=5000-(int) (1 + Math.random() * 10000);
        String tempValue=Utility.formatThousandNumber(value)+"%";
        if(value>=0)
            tempValue="+"+tempValue;
        ROI.setValue(tempValue);
        startROIQuote();

    }
}
