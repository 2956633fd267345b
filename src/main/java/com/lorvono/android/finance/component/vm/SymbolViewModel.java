package com.lorvono.android.finance.component.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.Variable;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.QuoteUtil;
import com.lorvono.android.finance.component.utils.Utility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;


/**
 * Display model of one symbol in a list or pager cell. Every text starts as "-" and keeps its last
 * value when an update leaves that field empty. A changed field is reported to the tick listener
 * with its field number (1 price, 2 change, 3 change %, 4 bid, 5 ask, 6 volume, 7 total volume,
 * 8 bid volume, 9 ask volume, 10 high, 11 low, 12 open, 14 previous close, 15 time), option
 * symbols through notifyOptionTick with their side; then the list is told to rebind.
 * The colours are colour resource ids, resolved once here.
 */
public class SymbolViewModel {
    public Symbol symbol;
    public Variable<String> name = new Variable<>("-");
    public Variable<String> code = new Variable<>("-");
    public Variable<String> price = new Variable<>("-");
    public Variable<String> updown = new Variable<>("-");
    public Variable<String> updownRatio = new Variable<>("-");
    public Variable<String> bidPrice = new Variable<>("-");
    public Variable<String> askPrice = new Variable<>("-");
    public Variable<String> volume = new Variable<>("-");
    public Variable<String> totalVolume = new Variable<>("-");
    public Variable<String> bidVolume = new Variable<>("-");
    public Variable<String> askVolume = new Variable<>("-");
    public Variable<String> high = new Variable<>("-");
    public Variable<String> low = new Variable<>("-");
    public Variable<String> open = new Variable<>("-");
    public Variable<String> preclose = new Variable<>("-");
    public Variable<String> time = new Variable<>("-");

    public Variable<Integer> upDownColor;
    public Variable<Integer> bidPriceColor;
    public Variable<Integer> askPriceColor;
    public Variable<Integer> highColor;
    public Variable<Integer> lowColor;
    public Variable<Integer> openColor;

    private final int color_normal, color_equal, color_up, color_down;
    private final InterfaceUtil.IListDataChange listDataChange;
    private final InterfaceUtil.ITick tick;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SymbolViewModel(Context context, InterfaceUtil.IListDataChange listDataChange, InterfaceUtil.ITick tick,
                           Symbol symbol, int color_normal, int color_equal, int color_up, int color_down) {
        this.listDataChange = listDataChange;
        this.tick = tick;
        this.symbol = symbol;
        this.color_normal = ContextCompat.getColor(context, color_normal);
        this.color_equal = ContextCompat.getColor(context, color_equal);
        this.color_up = ContextCompat.getColor(context, color_up);
        this.color_down = ContextCompat.getColor(context, color_down);

        upDownColor = new Variable<>(this.color_normal);
        bidPriceColor = new Variable<>(this.color_normal);
        askPriceColor = new Variable<>(this.color_normal);
        highColor = new Variable<>(this.color_normal);
        lowColor = new Variable<>(this.color_normal);
        openColor = new Variable<>(this.color_normal);

        if (symbol.code != null) code.setValue(symbol.code);
        if (symbol.name != null) name.setValue(symbol.name);
        // The symbol may already hold a quote (e.g. its previous close): show it at once.
        handleQuoteUpdate(symbol, false);

        DisposableObserver<Symbol> observer = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol value) {
                handleQuoteUpdate(value, true);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        disposables.add(observer);
        symbol.quoteUpdateSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /** Stops following the symbol's quotes. */
    public void dispose() {
        disposables.clear();
    }

    /** Sets the variable when value is non-empty and differs; reports the field when it changed. */
    private boolean apply(Variable<String> variable, String value, int field, boolean notify) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (value.equals(variable.getValue())) {
            return false;
        }
        variable.setValue(value);
        if (notify && tick != null) {
            if (symbol.optionSide != null) {
                tick.notifyOptionTick(symbol.optionSide, code.getValue(), field);
            } else {
                tick.notifyTick(code.getValue(), field);
            }
        }
        return true;
    }

    private static String format(String value) {
        return TextUtils.isEmpty(value) ? value : Utility.formatValueIfNumber(value);
    }

    private void handleQuoteUpdate(Symbol value, boolean notify) {
        boolean changed = false;
        // previous close first: the prices below are coloured against it
        changed |= apply(preclose, format(value.preclose), QuoteUtil.Name.Preclose, notify);
        changed |= apply(price, format(value.price), QuoteUtil.Name.Price, notify);
        String ud = format(value.updown);
        if (!TextUtils.isEmpty(ud)) {
            try {
                float a = Float.parseFloat(ud);
                upDownColor.setValue(a > 0 ? color_up : a < 0 ? color_down : color_equal);
            } catch (NumberFormatException e) {
                upDownColor.setValue(color_normal);
            }
        }
        changed |= apply(updown, ud, QuoteUtil.Name.UpDown, notify);
        // the ratio is the bare number: the pager cards add its sign and "%" themselves
        changed |= apply(updownRatio, format(value.updownRatio), QuoteUtil.Name.UpDownRatio, notify);
        changed |= apply(bidPrice, format(value.bidPrice), QuoteUtil.Name.BidPrice, notify);
        changed |= apply(askPrice, format(value.askPrice), QuoteUtil.Name.AskPrice, notify);
        changed |= apply(volume, format(value.volume), QuoteUtil.Name.Volume, notify);
        changed |= apply(totalVolume, format(value.totalVolume), QuoteUtil.Name.TotalVolume, notify);
        changed |= apply(bidVolume, format(value.bidVolume), QuoteUtil.Name.BidVolume, notify);
        changed |= apply(askVolume, format(value.askVolume), QuoteUtil.Name.AskVolume, notify);
        changed |= apply(high, format(value.high), QuoteUtil.Name.High, notify);
        changed |= apply(low, format(value.low), QuoteUtil.Name.Low, notify);
        changed |= apply(open, format(value.open), QuoteUtil.Name.Open, notify);
        changed |= apply(time, value.time, QuoteUtil.Name.Time, notify);

        bidPriceColor.setValue(defineColor(bidPrice.getValue()));
        askPriceColor.setValue(defineColor(askPrice.getValue()));
        highColor.setValue(defineColor(high.getValue()));
        lowColor.setValue(defineColor(low.getValue()));
        openColor.setValue(defineColor(open.getValue()));

        if (changed && notify && listDataChange != null) {
            listDataChange.notifyDataSetChanged();
        }
    }

    /** up / down / equal colour of a price against the previous close; neutral without numbers. */
    private int defineColor(String value) {
        String pc = preclose.getValue();
        try {
            double diff = Double.parseDouble(value) - Double.parseDouble(pc);
            return diff > 0 ? color_up : diff < 0 ? color_down : color_equal;
        } catch (NumberFormatException | NullPointerException e) {
            return color_normal;
        }
    }
}
