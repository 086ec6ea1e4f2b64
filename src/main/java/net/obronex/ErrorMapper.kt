/*
 * Used with onErrorResumeNext, it replaces any upstream error with the exception that
 * ExceptionEngine.handleException returns.
 */
package net.obronex

import exception.ExceptionEngine
import io.reactivex.Observable
import io.reactivex.annotations.NonNull
import io.reactivex.functions.Function

class ErrorMapper<T> : Function<Throwable, Observable<T>> {
    override fun apply(@NonNull throwable: Throwable): Observable<T> {
        return Observable.error(ExceptionEngine.handleException(throwable))
    }
}
