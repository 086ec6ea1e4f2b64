/*
 * Routes the Rx callbacks to two overridable layers. onNext goes to onSuccess. The final
 * onError(Throwable) maps the error and calls onError(ApiException), whose default forwards to
 * onFailure.
 */
package subscriber

import exception.ApiException
import exception.ExceptionEngine
import io.reactivex.observers.DisposableObserver

/**
 * The observer every request is subscribed with. Callers override either name of each callback:
 * `onSuccess` or `onNext(t)`, `onFailure` or `onError(e: ApiException)`; any error is first mapped
 * by [ExceptionEngine].
 */
abstract class BaseSubscriber<T> : DisposableObserver<T>() {

    public override fun onStart() {
        super.onStart()
    }

    override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    open fun onSuccess(t: T) {
    }

    final override fun onError(e: Throwable) {
        onError(ExceptionEngine.handleException(e))
    }

    /**
     * An override that does not call super stops onFailure from running.
     */
    open fun onError(e: ApiException) {
        onFailure(e)
    }

    open fun onFailure(e: ApiException) {
    }

    override fun onComplete() {
    }
}
