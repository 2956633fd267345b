/*
 * Holds the quick-order form state (direction, account, category, condition, volume) as Variables
 * and relays a chosen Symbol to subscribers after a delay. Each fire method starts a new thread.
 * That thread stamps the symbol's time as HH:mm:ss and sleeps: 1500 ms for securities and futures,
 * 1000 ms for options. It then emits the symbol first on that category's subject and then on the
 * shared prices subject. Because PublishSubject delivers on the calling thread, subscribers
 * receive these emissions on that background thread.
 */
package com.lorvono.android.finance.component.vm;

import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.Variable;
import com.lorvono.android.finance.component.utils.TimeConverter;

import io.reactivex.subjects.PublishSubject;

public class LightningOrderViewModel {
    //委托方向：buy sell
    public Variable<String> type = new Variable<>("");

    //账户
    public Variable<String> account = new Variable<>("");

    //委托种类 多空品种
    public Variable<String> consignment_category = new Variable<>("");

    //委托条件 限价 现价
    public Variable<String> consignment_condition = new Variable<>("");

    //手数
    public Variable<Integer> volume = new Variable<>(0);


    /**
     * A PublishSubject reaches only observers subscribed at the moment of onNext, so a symbol
     * fired before anyone subscribes is not replayed.
     */
    public PublishSubject<Symbol> LightningOrderSecuritiesSymbolSubject = PublishSubject.create();
    public PublishSubject<Symbol> LightningOrderFuturesSymbolSubject = PublishSubject.create();
    public PublishSubject<Symbol> LightningOrderOptionsSymbolSubject = PublishSubject.create();
    /**
     * Fed by all three fire methods, each time right after the matching category subject has
     * emitted.
     */
    public PublishSubject<Symbol> LightningOrderPricesSymbolSubject = PublishSubject.create();


    public void fireLightningOrderSecuritiesSymbol(final Symbol symbol){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The time is stamped before the sleep, so it records when fire was called
                        // rather than when the symbol is emitted, and it overwrites any time the
                        // caller set on this shared instance.
                        symbol.time = TimeConverter.convertMillisecondsToTimeString(System.currentTimeMillis(),"HH:mm:ss");
                        try {
                            Thread.sleep(1500);
                            LightningOrderSecuritiesSymbolSubject.onNext(symbol);
                            LightningOrderPricesSymbolSubject.onNext(symbol);
                        } catch (InterruptedException e) {
                            // If the thread is interrupted during the sleep, the symbol keeps its
                            // new time but neither subject emits it.
                            e.printStackTrace();
                        }
                    }
                }
        ).start();


    }

    public void fireLightningOrderFuturesSymbol(final Symbol symbol){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        symbol.time = TimeConverter.convertMillisecondsToTimeString(System.currentTimeMillis(),"HH:mm:ss");
                        try {
                            Thread.sleep(1500);
                            LightningOrderFuturesSymbolSubject.onNext(symbol);
                            LightningOrderPricesSymbolSubject.onNext(symbol);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();


    }

    public void fireLightningOrderOptionsSymbol(final Symbol symbol){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        symbol.time = TimeConverter.convertMillisecondsToTimeString(System.currentTimeMillis(),"HH:mm:ss");
                        try {
                            Thread.sleep(1000);
                            LightningOrderOptionsSymbolSubject.onNext(symbol);
                            LightningOrderPricesSymbolSubject.onNext(symbol);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();


    }
}
