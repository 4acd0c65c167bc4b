// Stand-in for RxLife's ObservableLife (not served here): an Observable whose subscription is disposed on ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Made by {@link RxLife#toMain}; subscribe on the main thread, as the owner's lifecycle is watched from there.
 */
public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** The observer is disposed on destroy when it is a Disposable (e.g. a DisposableObserver). */
    public void subscribe(Observer<? super T> observer) {
        upstream.subscribe(observer);
        // Only a Disposable observer is tied to the lifecycle here, so a plain Observer keeps
        // running after ON_DESTROY; RxLife itself wraps every observer and disposes it.
        if (observer instanceof Disposable) {
            disposeOnDestroy((Disposable) observer);
        }
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return disposeOnDestroy(upstream.subscribe(onNext, onError));
    }

    private Disposable disposeOnDestroy(Disposable disposable) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
            }
        });
        return disposable;
    }
}
