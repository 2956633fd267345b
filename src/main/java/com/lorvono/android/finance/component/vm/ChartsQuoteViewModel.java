/*
 * Turns quote updates for one symbol into display strings and colours held in observable Variable
 * fields. setSymbol fills code and name at once, then subscribes to the symbol's
 * quoteUpdateSubject, which delivers each update on the Android main thread to handleQuoteUpdate.
 * That method formats every non-empty field of the update and adds arrows or signs to the change
 * values. It also colours bid, ask, high and low against the previous close through defineColor.
 * startFakeQuote and stopFakeQuote drive a FakeUpdateQuote for the current symbol, so setSymbol
 * has to run before a start, and a stop must follow a start that got past its null check.
 */
package com.lorvono.android.finance.component.vm;

import android.content.Context;
import android.text.TextUtils;

import com.lorvono.android.finance.component.fake.FakeUpdateQuote;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.Variable;
import com.lorvono.android.finance.component.utils.Utility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChartsQuoteViewModel {
    public Symbol symbol;
    /**
     * Every text field starts as "-", which defineColor and handleQuoteUpdate treat as no value; a
     * field keeps its last value when an update leaves it empty.
     */
    public Variable<String> name=new Variable<>("-");
    public Variable<String> code=new Variable<>("-");
    public Variable<String> price=new Variable<>("-");
    public Variable<String> updown=new Variable<>("-");
    public Variable<String> updownRatio=new Variable<>("-");
    public Variable<String> bidPrice=new Variable<>("-");
    public Variable<String> askPrice=new Variable<>("-");
    public Variable<String> volume=new Variable<>("-");
    public Variable<String> totalVolume=new Variable<>("-");
    public Variable<String> inVolume=new Variable<>("-");
    public Variable<String> outVolume=new Variable<>("-");
    public Variable<String> bidVolume=new Variable<>("-");
    public Variable<String> askVolume=new Variable<>("-");
    public Variable<String> high=new Variable<>("-");
    public Variable<String> low=new Variable<>("-");
    public Variable<String> open=new Variable<>("-");
    public Variable<String> amplitude=new Variable<>("-");
    public Variable<String> preclose=new Variable<>("-");
    public Variable<String> sellRatio=new Variable<>("-");
    public Variable<String> buyRatio=new Variable<>("-");
    public Variable<String> time=new Variable<>("-");



    /**
     * Colours are held as ints; the constructor sets all five to color_normal, and afterwards they
     * only ever take one of the four colours passed in.
     */
    public Variable<Integer> upDownColor;
    public Variable<Integer> bidPriceColor;
    public Variable<Integer> askPriceColor;
    public Variable<Integer> highColor;
    public Variable<Integer> lowColor;

    private int color_normal,color_equal,color_up,color_down;


    protected Context mContext;
    protected CompositeDisposable disposables;
    protected String TAG = getClass().getSimpleName();

    /**
     * The disposable is shared with the caller, so clearing it ends the quote subscription made in
     * setSymbol.
     */
    public ChartsQuoteViewModel(Context mContext, CompositeDisposable disposable, int color_normal,int color_equal,int color_up,int color_down) {
        this.disposables=disposable;
        this.mContext=mContext;
        this.color_normal=color_normal;
        this.color_equal=color_equal;
        this.color_up=color_up;
        this.color_down=color_down;

        upDownColor=new Variable<>(this.color_normal);
        bidPriceColor=new Variable<>(this.color_normal);
        askPriceColor=new Variable<>(this.color_normal);
        highColor=new Variable<>(this.color_normal);
        lowColor=new Variable<>(this.color_normal);
    }

    @Override
    protected void finalize() throws Throwable {

        super.finalize();
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
        this.code.setValue(symbol.code);
        this.name.setValue(symbol.name);


        DisposableObserver<Symbol> disposableObserver=new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol value) {
                handleQuoteUpdate(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        // Adding the observer to the shared composite lets the owner dispose it together with its
        // other subscriptions.
        disposables.add(disposableObserver);
        // observeOn moves delivery to the main thread, so handleQuoteUpdate and every Variable
        // update it makes run there.
        symbol.quoteUpdateSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
    }

    private void handleQuoteUpdate(Symbol value) {


        String tempValue;
        // Each block below follows the same rule: an empty or null field in the update leaves the
        // previous value in place; otherwise the text usually goes through formatValueIfNumber
        // first.
        tempValue=value.price;
        if(!TextUtils.isEmpty(tempValue)) {
            tempValue=Utility.formatValueIfNumber(tempValue);
            price.setValue(tempValue);
        }
       tempValue=value.updown;
       if(!TextUtils.isEmpty(tempValue)) {
           tempValue=Utility.formatValueIfNumber(tempValue);
           // The formatted text is parsed to pick the arrow and colour: -0.35 becomes "▼ 0.35"
           // with color_down, 1.2 becomes "▲ 1.2" with color_up, zero keeps its text with
           // color_equal, and text that does not parse keeps its text with color_normal.
           try {
               float a=Float.parseFloat(tempValue);
               if(a>0) {
                   tempValue="▲ "+tempValue;
                   upDownColor.setValue(color_up);
               }else if(a<0){
                   tempValue=tempValue.replace("-","");
                   tempValue="▼ "+tempValue;
                   upDownColor.setValue(color_down);
               }else {
                   upDownColor.setValue(color_equal);
               }
           } catch (NumberFormatException e) {
               upDownColor.setValue(color_normal);
           }
           updown.setValue(tempValue);
       }
        tempValue=value.updownRatio;
        if(!TextUtils.isEmpty(tempValue)) {
            tempValue=Utility.formatValueIfNumber(tempValue);
            // The sign is rebuilt so positives carry "+" and negatives exactly one leading "-";
            // zero and non-numeric text are left as they are. The "%" is appended in every case,
            // so 2.5 shows as "+2.5%".
            try {
                float a=Float.parseFloat(tempValue);
                if(a>0) {
                    tempValue="+"+tempValue;
                }else if(a<0){
                    tempValue="-"+tempValue.replace("-","");
                }
            } catch (NumberFormatException e) {
                //ignore
            }
            tempValue=tempValue+"%";
            updownRatio.setValue(tempValue);
        }

        tempValue=value.bidPrice;
        if(!TextUtils.isEmpty(tempValue)) {
            tempValue=Utility.formatValueIfNumber(tempValue);
            // A "-" price means no quote and gets the neutral colour; other prices are coloured
            // against preclose as it stood before this update's own preclose is stored further
            // down.
            if(tempValue.equals("-")) {
                bidPriceColor.setValue(color_normal);
            }else
                bidPriceColor.setValue(defineColor(preclose.getValue(),tempValue));
            bidPrice.setValue(tempValue);
        }
        tempValue=value.askPrice;
        if(!TextUtils.isEmpty(tempValue)) {
            tempValue=Utility.formatValueIfNumber(tempValue);
            if(tempValue.equals("-")) {
                askPriceColor.setValue(color_normal);
            }else
                askPriceColor.setValue(defineColor(preclose.getValue(),tempValue));
            askPrice.setValue(tempValue);
        }
        tempValue=value.volume;
        if(!TextUtils.isEmpty(tempValue)) {
            tempValue=Utility.formatValueIfNumber(tempValue);
            volume.setValue(tempValue);
        }
        tempValue=value.bidVolume;
        if(!TextUtils.isEmpty(tempValue)) {
            bidVolume.setValue(Utility.formatValueIfNumber(tempValue));
        }
        tempValue=value.askVolume;
        if(!TextUtils.isEmpty(tempValue)) {
            askVolume.setValue(Utility.formatValueIfNumber(tempValue));
        }
        tempValue=value.high;
        if(!TextUtils.isEmpty(tempValue)) {
            tempValue=Utility.formatValueIfNumber(tempValue);
            if(tempValue.equals("-")) {
                highColor.setValue(color_normal);
            }else
                highColor.setValue(defineColor(preclose.getValue(),tempValue));
            high.setValue(tempValue);

        }
        tempValue=value.low;
        if(!TextUtils.isEmpty(tempValue)) {
            tempValue=Utility.formatValueIfNumber(tempValue);
            if(tempValue.equals("-")) {
                lowColor.setValue(color_normal);
            }else
                lowColor.setValue(defineColor(preclose.getValue(),tempValue));
            low.setValue(tempValue);
        }
        tempValue=value.open;
        if(!TextUtils.isEmpty(tempValue)) {
           open.setValue(Utility.formatValueIfNumber(tempValue));
        }
        tempValue=value.amplitude;
        if(!TextUtils.isEmpty(tempValue)) {
            amplitude.setValue(Utility.formatValueIfNumber(tempValue));
        }
        // preclose is stored only here, after the price colours above were already picked, which
        // is why those colours are computed again at the end.
        tempValue=value.preclose;
        if(!TextUtils.isEmpty(tempValue)) {
            preclose.setValue(Utility.formatValueIfNumber(tempValue));
        }

        // Ratios and time are stored exactly as received, without number formatting.
        tempValue=value.sellRatio;
        if(!TextUtils.isEmpty(tempValue))
            sellRatio.setValue(tempValue);
        tempValue=value.buyRatio;
        if(!TextUtils.isEmpty(tempValue))
            buyRatio.setValue(tempValue);
        tempValue=value.time;
        if(!TextUtils.isEmpty(tempValue))
            time.setValue(tempValue);
        tempValue=value.inVolume;
        if(!TextUtils.isEmpty(tempValue))
            inVolume.setValue(Utility.formatValueIfNumber(tempValue));
        tempValue=value.outVolume;
        if(!TextUtils.isEmpty(tempValue))
            outVolume.setValue(Utility.formatValueIfNumber(tempValue));
        tempValue=value.totalVolume;
        if(!TextUtils.isEmpty(tempValue))
            totalVolume.setValue(Utility.formatValueIfNumber(tempValue));

        // Recolours all four prices against the preclose just stored. This replaces the colours
        // chosen above and also recolours prices this update did not carry, using their stored
        // values; a "-" on either side gives color_normal.
        bidPriceColor.setValue(defineColor(preclose.getValue(),bidPrice.getValue()));
        askPriceColor.setValue(defineColor(preclose.getValue(),askPrice.getValue()));
        highColor.setValue(defineColor(preclose.getValue(),high.getValue()));
        lowColor.setValue(defineColor(preclose.getValue(),low.getValue()));
    }

    /**
     * Picks the colour for the second argument against the previous close: empty or "-" on either
     * side gives color_normal, otherwise the sign of the difference decides. With preclose 100 and
     * a price of 101.5 the difference is 1.5, so color_up; 99 gives color_down and 100 gives
     * color_equal.
     */
    private int defineColor(String preclose, String updown) {
        if(TextUtils.isEmpty(preclose)||preclose.equals("-")||TextUtils.isEmpty(updown)||updown.equals("-"))
            return color_normal;

        double diff=Double.parseDouble(updown)-Double.parseDouble(preclose);

        if(diff>0)
            return color_up;
        else if (diff<0) {
            return color_down;
        }else
            return color_equal;
    }


    public Symbol getSymbol() {
        return symbol;
    }


    private FakeUpdateQuote fakeQuote;
    protected ExecutorService fixExecutor;
    private boolean isQuoting;

    /**
     * Does nothing until setSymbol has run; otherwise it builds a FakeUpdateQuote for the current
     * symbol, starts it and marks quoting as active.
     */
    public  void startFakeQuote() {
        if(symbol==null)
            return;

        fakeQuote=new FakeUpdateQuote(symbol);
        fakeQuote.start();
        fixExecutor = Executors.newFixedThreadPool(5);
        isQuoting=true;

    }

    /**
     * fakeQuote and fixExecutor are assigned only by startFakeQuote, so this relies on an earlier
     * start.
     */
    public void stopFakeQuote() {
        fakeQuote.stop();
        fixExecutor.shutdown();
        isQuoting=false;
    }

    /**
     * True from a start that got past its null check until the next stop.
     */
    public boolean isQuoting() {
        return isQuoting;
    }
}
