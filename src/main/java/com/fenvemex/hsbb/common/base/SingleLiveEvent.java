package com.fenvemex.hsbb.common.base;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A LiveData for one-off events: each value set is delivered once, to the observers present at
 * that time, and not again when an observer comes back (after a rotation, say).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);
    private final AtomicInteger mVersion = new AtomicInteger(0);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            private int mSeenVersion = mPending.get() ? mVersion.get() - 1 : mVersion.get();

            @Override
            public void onChanged(@Nullable T t) {
                int version = mVersion.get();
                if (version != mSeenVersion) {
                    mSeenVersion = version;
                    mPending.set(false);
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        mVersion.incrementAndGet();
        super.setValue(t);
    }

    /**
     * Fires the event without a value.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
