package com.privovio.cunstomgroup.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A LiveData for events: an observer is told only of values set after it started observing, never
 * of the value held when it came (so a new screen does not show an old error again).
 */
public class NotifyOnlyBeforeObserverLiveEvent<T> extends LiveData<T> {

    private int version = 0;

    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    private Observer<T> wrap(@NonNull Observer<? super T> observer) {
        final int startVersion = version;
        Observer<T> wrapper = value -> {
            if (version > startVersion) observer.onChanged(value);
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
            return;
        }
        // LiveData removes a destroyed owner's observer by its wrapper.
        Iterator<Map.Entry<Observer<? super T>, Observer<T>>> entries = wrappers.entrySet().iterator();
        while (entries.hasNext()) {
            if (entries.next().getValue() == observer) entries.remove();
        }
        super.removeObserver(observer);
    }

    @MainThread
    @Override
    protected void setValue(T value) {
        version++;
        super.setValue(value);
    }
}
