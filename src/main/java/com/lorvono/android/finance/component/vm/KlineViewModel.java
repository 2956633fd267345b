/*
 * Supplies candlestick data for a chart. Each Symbol emitted by FakeData.chartsSymbolSubject
 * triggers a reload of the list from the ibm.json asset, which is run through DataHelper.calculate
 * and published in klineData.
 */
package com.lorvono.android.finance.component.vm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvono.android.finance.component.fake.FakeData;
import com.lorvono.android.finance.component.model.KLineLineEntity;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.Variable;
import com.lorvono.android.finance.component.third_party.DataHelper;
import com.lorvono.android.finance.component.utils.Utility;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class KlineViewModel {
    public Symbol symbol;
    /**
     * Starts as an empty list, so observers have a value before the first emission.
     */
    public Variable<ArrayList<KLineLineEntity>> klineData=new Variable<>(new ArrayList<KLineLineEntity>());

    protected Context mContext;
    protected CompositeDisposable disposable;
    protected String TAG = getClass().getSimpleName();
    protected ExecutorService fixExecutor;

    public KlineViewModel(Context mContext, CompositeDisposable disposable) {
        this.mContext = mContext;
        this.disposable = disposable;

        DisposableObserver<Symbol> disposableObserver=new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol value) {
                handleSymbolUpdate(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        disposable.add(disposableObserver);
        // Both subscription and delivery stay on the io scheduler, so JSON parsing and the
        // klineData update happen off the main thread; clearing the shared composite ends this
        // subscription.
        FakeData.chartsSymbolSubject.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribeWith(disposableObserver);

    }

    private void handleSymbolUpdate(Symbol value) {
        // The emitted symbol is not read; every emission parses the same asset into a fresh list.
        ArrayList<KLineLineEntity> list = new Gson().fromJson(Utility.getStringFromAssert(mContext,"ibm.json"), new TypeToken<List<KLineLineEntity>>() {
        }.getType());

        // calculate runs before setValue, so observers only ever receive the processed list.
        DataHelper.calculate(list);
        klineData.setValue(list);


    }




}
