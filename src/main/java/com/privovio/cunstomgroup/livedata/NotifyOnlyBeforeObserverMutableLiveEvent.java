package com.privovio.cunstomgroup.livedata;

/**
 * A {@link NotifyOnlyBeforeObserverLiveEvent} whose value anyone may set (in Java, so that Kotlin
 * callers may write {@code value = x}, as with MutableLiveData).
 */
public class NotifyOnlyBeforeObserverMutableLiveEvent<T> extends NotifyOnlyBeforeObserverLiveEvent<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
