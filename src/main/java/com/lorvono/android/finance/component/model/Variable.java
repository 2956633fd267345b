/*
 * Holds a current value and pushes it, then each later setValue, to every subscriber.
 */
package com.lorvono.android.finance.component.model;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class Variable<T> {
    private T _value;

    private BehaviorSubject<T> _subject;

    public Variable(T t) {
        _value = t;
        // Seeding the subject with t means subscribers get a value at once, unlike
        // OptionalVariable.
        _subject = BehaviorSubject.createDefault(t);
    }

    public void setValue(T value) {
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
