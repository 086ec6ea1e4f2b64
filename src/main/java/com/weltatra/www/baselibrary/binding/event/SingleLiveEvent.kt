/*
 * Turns a MutableLiveData into a one-shot event. setValue raises a pending flag, and every
 * observer is wrapped so that it forwards a value only when it can clear that flag. The first
 * wrapped observer to run consumes the value, and later or re-subscribing observers get nothing.
 */
package com.weltatra.www.baselibrary.binding.event

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each value it is given once: to one observer, and not again when an
 * observer re-subscribes (for example after a configuration change).
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /** Fires the event without a value. */
    @MainThread
    fun call() {
        // call() goes through the overridden setValue, so it also raises the flag, and observers
        // receive null.
        value = null
    }
}
