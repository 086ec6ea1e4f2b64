/*
 * Each call builds a new transformer that subscribes on Schedulers.io() and delivers on the
 * Android main thread. The overload that takes a BaseView ignores its argument and returns the
 * same kind of transformer.
 */
package scheduler

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import view.BaseView

/**
 * Runs a request on the io threads and delivers its result on the main thread.
 */
object RxSchedulers {

    fun <T> observableIO2Main(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun <T> observableIO2Main(view: BaseView?): ObservableTransformer<T, T> = observableIO2Main()
}
