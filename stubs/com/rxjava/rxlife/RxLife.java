// Stand-in for RxLife (not served here): binds an Observable to a LifecycleOwner and observes it on the main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Entry point: {@code observable.to(RxLife.toMain(owner)).subscribe(..)}.
 */
public final class RxLife {

    private RxLife() {
    }

    /** Results arrive on the main thread; the subscription ends when owner reaches ON_DESTROY. */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
