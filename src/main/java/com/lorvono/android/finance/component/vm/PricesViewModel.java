/*
 * Keeps a price ladder in step with live quotes for one symbol. Callers set the symbol, then
 * startObserve subscribes to that symbol's quote subject. Each emission rewrites the volume and
 * strike fields of the existing rows, hands the list back, and refreshes the top-five bid and ask
 * totals and the time text. The listener hears only on the first quote of a cycle. clearList drops
 * the symbol and the subscription and restores the defaults, so the next cycle starts fresh.
 */
package com.lorvono.android.finance.component.vm;

import android.content.Context;

import com.lorvono.android.finance.component.model.PriceVolume;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.Variable;
import com.lorvono.android.finance.component.utils.Utility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PricesViewModel {

    private final String TAG = getClass().getSimpleName();

    /**
     * Position in listData of the row whose price equals the symbol's last price. It keeps its old
     * value when no row matches, and clearList sets it back to 0.
     */
    public int highlighted_price_index;
    /**
     * Lets onSymbolFirstUpdate fire once per cycle: onNext turns it off, and only construction or
     * clearList turns it on.
     */
    public boolean is_symbol_first_update = true;

    public Variable<String> time = new Variable<>("-");
    public Variable<String> bidVolumeTop5 = new Variable<>("-");
    public Variable<String> askVolumeTop5 = new Variable<>("-");

    /**
     * onNext never adds or removes rows here; it only rewrites the volume and strike fields of
     * rows already in the list.
     */
    public Variable<ArrayList<PriceVolume>> listData;

    private CompositeDisposable disposables = new CompositeDisposable();
    private DisposableObserver<Symbol> symbolObserver;

    public Symbol symbol;
    private Context mContext;
    private IOnSymbolUpdate listener;


    public PricesViewModel(Context context, IOnSymbolUpdate listener) {
        this.mContext = context;
        this.listener = listener;

        this.listData = new Variable<>(new ArrayList<PriceVolume>());
    }

    @Override
    protected void finalize() throws Throwable {
        disposables.clear();
        super.finalize();
    }

    public void stopObserve() {
        // Disposes every subscription in the container, but symbolObserver still points at the
        // disposed observer until clearList or startObserve replaces it.
        disposables.clear();
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void clearList() {
        symbol = null;
        listData.setValue(new ArrayList<PriceVolume>());

        // Taking the observer out of the container stops quotes for the old symbol from reaching
        // this view model after the switch.
        if (symbolObserver != null) {
            disposables.remove(symbolObserver);
            symbolObserver.dispose();
            symbolObserver = null;
        }

        bidVolumeTop5.setValue("-");
        askVolumeTop5.setValue("-");
        time.setValue("-");
        highlighted_price_index = 0;
        is_symbol_first_update = true;
    }

    /**
     * Requires setSymbol first, because it reads symbol.priceVolumeQuoteUpdateSubject and throws
     * NullPointerException when symbol is null, as it is right after clearList.
     */
    public void startObserve() {
        symbolObserver = new DisposableObserver<Symbol>() {
            @Override public void onNext(Symbol symbol) {

                ArrayList<PriceVolume> oldList = PricesViewModel.this.listData.getValue();
                for (int i=0; i < oldList.size(); i++) {
                    PriceVolume pv = oldList.get(i);

                    // Every row is blanked first, so a price that has dropped out of the top five
                    // since the last quote shows no volume.
                    pv.bidVolume = "";
                    pv.myBidVolume = "";
                    pv.askVolume = "";
                    pv.myAskVolume = "";
                    pv.isStrike = "false";

                    // The tests use exact string equals in this order, and the first match wins. A
                    // row equal to both the last price and bidPrice2 is marked strike and gets no
                    // bid volume. Example: row "10.5" with bidPrice2 "10.5" and bidVolume2 "30"
                    // gets bidVolume "30", but a row "10.50" matches nothing.
                    if (pv.price.equals(symbol.price)) {
                        pv.isStrike = "true";
                        highlighted_price_index = i;
                    } else if (pv.price.equals(symbol.bidPrice1)) {
                        pv.bidVolume = symbol.bidVolume1;
                        pv.myBidVolume = symbol.myBidVolume1;
                    } else if (pv.price.equals(symbol.bidPrice2)) {
                        pv.bidVolume = symbol.bidVolume2;
                        pv.myBidVolume = symbol.myBidVolume2;
                    } else if (pv.price.equals(symbol.bidPrice3)) {
                        pv.bidVolume = symbol.bidVolume3;
                        pv.myBidVolume = symbol.myBidVolume3;
                    } else if (pv.price.equals(symbol.bidPrice4)) {
                        pv.bidVolume = symbol.bidVolume4;
                        pv.myBidVolume = symbol.myBidVolume4;
                    } else if (pv.price.equals(symbol.bidPrice5)) {
                        pv.bidVolume = symbol.bidVolume5;
                        pv.myBidVolume = symbol.myBidVolume5;
                    } else if (pv.price.equals(symbol.askPrice1)) {
                        pv.askVolume = symbol.askVolume1;
                        pv.myAskVolume = symbol.myAskVolume1;
                    } else if (pv.price.equals(symbol.askPrice2)) {
                        pv.askVolume = symbol.askVolume2;
                        pv.myAskVolume = symbol.myAskVolume2;
                    } else if (pv.price.equals(symbol.askPrice3)) {
                        pv.askVolume = symbol.askVolume3;
                        pv.myAskVolume = symbol.myAskVolume3;
                    } else if (pv.price.equals(symbol.askPrice4)) {
                        pv.askVolume = symbol.askVolume4;
                        pv.myAskVolume = symbol.myAskVolume4;
                    } else if (pv.price.equals(symbol.askPrice5)) {
                        pv.askVolume = symbol.askVolume5;
                        pv.myAskVolume = symbol.myAskVolume5;
                    }
                }

                // The rows were changed in place above, and this passes the same list back to
                // listData once per quote.
                PricesViewModel.this.listData.setValue(oldList);

                // separate totals of bid1 ~ bid5 and ask1 ~ ask5 volumes
                int bidVolumeTop5 = Utility.parseVolume(symbol.bidVolume1) + Utility.parseVolume(symbol.bidVolume2)
                        + Utility.parseVolume(symbol.bidVolume3) + Utility.parseVolume(symbol.bidVolume4)
                        + Utility.parseVolume(symbol.bidVolume5);
                // Each volume is parsed as a decimal int. A blank or non-numeric string counts
                // as 0 in the totals.
                int askVolumeTop5 = Utility.parseVolume(symbol.askVolume1) + Utility.parseVolume(symbol.askVolume2)
                        + Utility.parseVolume(symbol.askVolume3) + Utility.parseVolume(symbol.askVolume4)
                        + Utility.parseVolume(symbol.askVolume5);
                // Example: bid volumes "12", "30", "", "5" and "x" give 12 + 30 + 0 + 5 + 0 = 47,
                // shown as "47".
                PricesViewModel.this.bidVolumeTop5.setValue(String.valueOf(bidVolumeTop5));
                PricesViewModel.this.askVolumeTop5.setValue(String.valueOf(askVolumeTop5));

                PricesViewModel.this.time.setValue(symbol.time);

                // The listener receives the symbol passed to setSymbol, not the emitted one.
                if (is_symbol_first_update) {
                    is_symbol_first_update = false;
                    PricesViewModel.this.listener.onSymbolFirstUpdate(PricesViewModel.this.symbol);
                }
            }

            // If the stream errors, the subscription simply ends and the ladder stops updating
            // with no visible sign.
            @Override public void onError(Throwable e) {}
            @Override public void onComplete() {}
        };

        disposables.add(symbolObserver);
        // The subscription is made on an io thread and quotes are delivered on the Android main
        // thread, so onNext and the listener run there.
        symbol.priceVolumeQuoteUpdateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(symbolObserver);
    }

    public interface IOnSymbolUpdate {
        void onSymbolFirstUpdate(Symbol symbol);
    }
}
