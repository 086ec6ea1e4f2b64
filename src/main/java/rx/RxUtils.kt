/*
 * Each helper applies the io-to-main transformer and passes the subscription's Disposable to
 * vm.addDisposable as soon as it is subscribed. applySchedulers, RxUtils.bindLifecycle and
 * RxUtils.execute all delegate to the extension bindLifecycle.
 */
package rx

import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import io.reactivex.Observable
import scheduler.RxSchedulers

/**
 * Schedules a request (io threads, result on the main thread) and ends it when the ViewModel is
 * cleared.
 */
fun <T> Observable<T>.bindLifecycle(vm: BaseViewModel): Observable<T> =
    compose(RxSchedulers.observableIO2Main<T>()).doOnSubscribe { vm.addDisposable(it) }

fun <T> Observable<T>.applySchedulers(vm: BaseViewModel): Observable<T> = bindLifecycle(vm)

object RxUtils {

    fun <T> bindLifecycle(observable: Observable<T>, vm: BaseViewModel): Observable<T> =
        observable.bindLifecycle(vm)

    fun <T> execute(observable: Observable<T>, vm: BaseViewModel): Observable<T> =
        observable.bindLifecycle(vm)
}
