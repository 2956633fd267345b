/*
 * Shows one page of a ticker pager holding up to two symbols side by side, each with name, price,
 * change and change-ratio text. The full constructor inflates the cell, hides the second slot when
 * the pager has no second item, then subscribes to each item's observable fields so every emission
 * lands in its TextView on the main thread. All subscriptions share one CompositeDisposable that
 * is cleared when the view leaves the window. Change values also pick the cell background from the
 * three resource ids passed in, and the ratio text takes its sign from the item's current change
 * value.
 */
package com.lorvono.android.finance.component.view.symbols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.SymbolPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SymbolPagerView extends LinearLayout {

    private SymbolPager symbolPager;

    private View container_symbol_1;
    private TextView tv_name_1, tv_price_1, tv_diff_1, tv_diff_ratio_1;

    private View container_symbol_2;
    private TextView tv_name_2, tv_price_2, tv_diff_2, tv_diff_ratio_2;

    /**
     * Drawable resource ids applied to a symbol's container for zero, positive and negative
     * change.
     */
    private int background_up, background_down, background_equal;

    /**
     * Order matters: findViews must run first because setViews and bindData write into the views
     * it looks up. The disposable field is already set here, since Java runs field initialisers
     * right after super() and before this body.
     */
    public SymbolPagerView(@NonNull Context context, SymbolPager symbolPager, int background_equal, int background_up, int background_down) {
        super(context);
        this.symbolPager = symbolPager;
        this.background_equal = background_equal;
        this.background_up = background_up;
        this.background_down = background_down;
        findViews();
        setViews();
        bindData();
    }

    /**
     * Builds an empty layout: no cell is inflated, no pager is set and nothing is subscribed, so
     * this path shows nothing on its own.
     */
    public SymbolPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SymbolPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Holds every observer added in bindData and bindItem2Data; clear() disposes them all but
     * leaves the container usable for later adds.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates to the TextViews once the view is off screen, for example after the pager
        // removes this page in destroyItem.
        disposable.clear();
    }

    private void findViews() {
        // Inflated without a parent, so the layout root's own params are not applied; the
        // MATCH_PARENT params below decide how the cell fills this LinearLayout.
        View cell = LayoutInflater.from(getContext()).inflate(R.layout.wls_cell_symbol_play, null);

        //左侧品种
        container_symbol_1 = cell.findViewById(R.id.container_symbol_1);
        tv_name_1 = cell.findViewById(R.id.tv_name_1);
        tv_price_1 = cell.findViewById(R.id.tv_strike_1);
        tv_diff_1 = cell.findViewById(R.id.tv_diff_1);
        tv_diff_ratio_1 = cell.findViewById(R.id.tv_diff_ratio_1);

        //右侧品种
        container_symbol_2 = cell.findViewById(R.id.container_symbol_2);
        tv_name_2 = cell.findViewById(R.id.tv_name_2);
        tv_price_2 = cell.findViewById(R.id.tv_strike_2);
        tv_diff_2 = cell.findViewById(R.id.tv_diff_2);
        tv_diff_ratio_2 = cell.findViewById(R.id.tv_diff_ratio_2);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(cell, params);
    }


    private void setViews() {
        setItem2View();
    }

    private void setItem2View() {
        if (symbolPager.isItem2Exist()) {
            container_symbol_2.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout, and the click
            // listener on it is dropped.
            container_symbol_2.setVisibility(INVISIBLE);
            container_symbol_2.setOnClickListener(null);
        }
    }

    /**
     * Each observer is added to the composite before subscribing, so clearing the composite also
     * ends its subscription. observeOn(mainThread) is needed because TextView and background
     * changes must happen on the UI thread. Errors and completion are ignored, so a failed stream
     * leaves the last shown text in place.
     */
    private void bindData() {
        //symbol1
        DisposableObserver<String> name_observer_1 = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                tv_name_1.setText(s);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        disposable.add(name_observer_1);
        symbolPager.getItem1().name.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(name_observer_1);


        DisposableObserver<String> price_observer_1 = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                tv_price_1.setText(s);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        disposable.add(price_observer_1);
        symbolPager.getItem1().price.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(price_observer_1);


        DisposableObserver<String> updown_observer_1 = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                // A change value also recolours the first symbol's whole container, not just its
                // text.
                updatePriceDiff(tv_diff_1, container_symbol_1, s);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        disposable.add(updown_observer_1);
        symbolPager.getItem1().updown.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(updown_observer_1);


        DisposableObserver<String> updown_ratio_observer_1 = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                // The sign comes from the item's change value at the moment a ratio arrives, not
                // from the ratio string itself.
                updateUpdownRatio(symbolPager.getItem1().updown.getValue(), tv_diff_ratio_1, s);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        disposable.add(updown_ratio_observer_1);
        symbolPager.getItem1().updownRatio.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(updown_ratio_observer_1);


        bindItem2Data();
    }


    /**
     * Kept in fields, so the null checks below make a repeated bindItem2Data call reuse the same
     * observer objects.
     */
    private DisposableObserver<String> name_observer_2;
    private DisposableObserver<String> price_observer_2;
    private DisposableObserver<String> updown_observer_2;
    private DisposableObserver<String> updown_ratio_observer_2;

    private void bindItem2Data() {
        // With no second item nothing is subscribed, so the hidden slot keeps the layout's own
        // text.
        if (symbolPager.isItem2Exist()) {
            //symbol2
            if (name_observer_2 == null) {
                name_observer_2 = new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        tv_name_2.setText(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                };
            }
            disposable.add(name_observer_2);
            symbolPager.getItem2().name.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(name_observer_2);


            if (price_observer_2 == null) {
                price_observer_2 = new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        tv_price_2.setText(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                };
            }
            disposable.add(price_observer_2);
            symbolPager.getItem2().price.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(price_observer_2);


            if (updown_observer_2 == null) {
                updown_observer_2 = new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        updatePriceDiff(tv_diff_2, container_symbol_2, s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                };
            }
            disposable.add(updown_observer_2);
            symbolPager.getItem2().updown.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(updown_observer_2);


            if (updown_ratio_observer_2 == null) {
                updown_ratio_observer_2 = new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        updateUpdownRatio(symbolPager.getItem2().updown.getValue(), tv_diff_ratio_2, s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                };
            }
            disposable.add(updown_ratio_observer_2);
            symbolPager.getItem2().updownRatio.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(updown_ratio_observer_2);
        }

    }

    /**
     * updown must be "-" or a number Double.parseDouble accepts; "-" means no value and clears the
     * background. Examples: "1.25" sets background_up and shows "+1.25", "0" sets background_equal
     * and shows "+0", "-0.5" sets background_down and shows "-0.5".
     */
    private void updatePriceDiff(TextView textView, View container, String updown) {
        if (updown.equals("-")) {
            container.setBackground(null);
            textView.setText(updown);
            return;
        }
        double updownRatio = Double.parseDouble(updown);
        if (updownRatio == 0) {
            container.setBackgroundResource(background_equal);
        } else if (updownRatio > 0) {
            container.setBackgroundResource(background_up);
        } else {
            container.setBackgroundResource(background_down);
        }
        textView.setText(addPositiveOrNegative(updown));
    }


    /**
     * Writes ratio r with a sign taken from up and a trailing percent sign: up "0.8" and r "1.2"
     * give "+1.2%", up "-0.8" gives "-1.2%". A "-" ratio is shown as is, while a "-" change leaves
     * the previous text unchanged.
     */
    private void updateUpdownRatio(String up, TextView view, String r) {
        if (r.equals("-")) {
            view.setText(r);
            return;
        }

        if (up.equals("-")) {
            return;
        }

        if (Double.parseDouble(up) >= 0) {
            view.setText("+".concat(r).concat("%"));
        } else {
            view.setText("-".concat(r).concat("%"));
        }

    }

    /**
     * Zero and positive values get a plus sign; negative strings already carry their minus and
     * pass through, so "2" becomes "+2" and "-2" stays "-2".
     */
    private String addPositiveOrNegative(String raw) {
        if (Double.parseDouble(raw) >= 0) {
            return "+".concat(raw);
        } else {
            return raw;
        }
    }

}
