/*
 * Each event is a SingleLiveEvent field that the ViewModel writes and its screen observes.
 * Navigation events carry a HashMap keyed by NavigationKeys with the target class, an optional
 * Bundle and, for results, the request code. Rx disposables added here are cleared in onCleared.
 * As a DefaultLifecycleObserver, the ViewModel can also follow an owner's lifecycle once
 * injectLifecycleOwner registers it.
 */
package com.weltatra.www.baselibrary.base.viewmodel

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of every ViewModel. The screen that binds it observes these events: loading dialog,
 * navigation, finish, set result and finish, back. Activities read the properties, fragments the
 * function forms; both forms are the same events.
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    val loadingEvent = SingleLiveEvent<Boolean>()

    val startActivityEvent = SingleLiveEvent<HashMap<Any, Any?>>()

    val startActivityForResultEvent = SingleLiveEvent<HashMap<Any, Any?>>()

    val finishEvent = SingleLiveEvent<Unit>()

    val setResultAndFinishEvent = SingleLiveEvent<Unit>()

    val onBackPressedEvent = SingleLiveEvent<Unit>()

    /**
     * Holds every subscription from addDisposable until onCleared.
     */
    private val disposables = CompositeDisposable()

    /** Requests bound to this ViewModel (rx.bindLifecycle) end when it is cleared. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear() disposes the subscriptions and leaves the container usable.
        disposables.clear()
    }

    /** For a ViewModel its screen creates itself: it then follows that owner's lifecycle. */
    fun injectLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    fun loadingEvent(): LiveData<Boolean> = loadingEvent

    fun navigationEvent(): LiveData<HashMap<Any, Any?>> = startActivityEvent

    fun finishEvent(): LiveData<Unit> = finishEvent

    fun backPressedEvent(): LiveData<Unit> = onBackPressedEvent

    fun startActivity(clz: Class<*>, bundle: Bundle? = null) {
        // E.g. startActivity(clz) posts CLASS mapped to clz and BUNDLE mapped to null; the bundle
        // key is always present, even when its value is null.
        startActivityEvent.value = hashMapOf(NavigationKeys.CLASS to clz, NavigationKeys.BUNDLE to bundle)
    }

    fun startActivityForResult(clz: Class<*>, requestCode: Int, bundle: Bundle? = null) {
        startActivityForResultEvent.value = hashMapOf(
            NavigationKeys.CLASS to clz,
            NavigationKeys.BUNDLE to bundle,
            NavigationKeys.REQUEST_CODE to requestCode
        )
    }

    /**
     * classKey and bundleKey return the same strings, for callers that use functions.
     */
    object NavigationKeys {
        const val CLASS = "CLASS"
        const val BUNDLE = "BUNDLE"
        const val REQUEST_CODE = "REQUEST_CODE"

        fun classKey(): String = CLASS

        fun bundleKey(): String = BUNDLE
    }
}
