package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Stands in for RxLife (not served): ties a request to the screen that made it.
 */
public final class RxLife {

    /** Answers arrive on the main thread; the request is disposed when the owner is destroyed. */
    public static <T> ObservableConverter<T, ObservableLife<T>> c(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
