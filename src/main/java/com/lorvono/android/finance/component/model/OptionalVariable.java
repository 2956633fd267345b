/*
 * Stores a value and emits each update; until the first setValue, getValue is null and subscribers
 * receive nothing.
 */
package com.lorvono.android.finance.component.model;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class OptionalVariable<T> {
    private T _value;

    private ReplaySubject<T> _subject = ReplaySubject.createWithSize(1);


    public void setValue(T value) {
        // The field is set before emitting, so a subscriber that calls getValue inside onNext sees
        // the new value.
        _value = value;
        _subject.onNext(value);
    }

    public T getValue() {
        return _value;
    }

    public Observable<T> asObservable() {
        return _subject;
    }
}
