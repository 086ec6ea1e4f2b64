package net.ellazo

import com.weltatra.www.baselibrary.network.IResponse
import exception.ApiException
import exception.ExceptionEngine
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.utils.AutoSizeLog
import net.obronex.ErrorMapper
import scheduler.RxSchedulers
import view.BaseView

fun <T> retryAndSchedule(apiObservable: Observable<out IResponse<T>>): Observable<IResponse<T>> {
    // The counter lives per call, so every resubscription of the returned observable shares it and
    // it is never reset.
    var retryCount = 0
    val maxRetry = 3
    // The mapping runs before onErrorResumeNext, so failed server responses are also converted
    // before retryWhen checks for ApiException.
    return apiObservable
        .map(ServerResultFunction<T>()) // unsuccessful server responses are turned into exceptions, too
        .onErrorResumeNext(ErrorMapper<IResponse<T>>())
        .retryWhen { errors ->errors.flatMap { throwable ->
            (throwable as? ApiException)?.let {
                when (it.code) {//unretryable exception
                    // Timeouts and parse errors fail immediately without retrying.
                    ExceptionEngine.TIMEOUT_ERROR,
                    ExceptionEngine.PARSE_ERROR-> {
                        Observable.error<Long>(it)
                    }
                    else -> {
                        retryCount++
                        if (retryCount <= maxRetry) {
                            AutoSizeLog.e("get error, it will try after 3 seconds retry count $retryCount")
                            // Each timer emission resubscribes to apiObservable one second later.
                            Observable.timer(1, TimeUnit.SECONDS)
                        } else {
                            Observable.error<Long>(it)
                        }
                    }
                }
            } ?: Observable.error<Long>(throwable)//none api error dont retry
        }}
        .compose(RxSchedulers.observableIO2Main())
}

/**
 * No retrying here; the view is handed to the scheduler transformer.
 */
fun <T> scheduleForView(apiObservable: Observable<out IResponse<T>>, iBaseView: BaseView?): Observable<IResponse<T>> {
    return apiObservable
        .map(ServerResultFunction<T>())// unsuccessful server responses are turned into exceptions,
                            // a response may arrive fine while response.success is false
        .onErrorResumeNext(ErrorMapper<IResponse<T>>())
        .compose(RxSchedulers.observableIO2Main(iBaseView))
}
