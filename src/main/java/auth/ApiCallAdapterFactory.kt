/*
 * Turns Retrofit methods that return Single into Singles that run the call on the io scheduler and
 * unwrap an ApiResult body. get() accepts only parameterized Single return types and hands
 * SingleCallAdapter the inner type. adapt() wraps each call in CallExecuteSingle, which clones the
 * call for each subscriber and gives the observer a CallDisposable that cancels that clone. The
 * response then passes through extractResult before the observer gets onSuccess or onError.
 */
package auth

import com.kakao.i.home.kakaoiauth.api.ApiResult

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

/** Adapts calls returning [Single] so that they fail with [ApiException] unless the HTTP status and the result code are 200. */
class ApiCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Built with the Single's type argument from parseResponseType, which Retrofit uses to pick
     * the body converter; R must extend ApiResult so extractResult can read code and
     * systemMessage.
     */
    class SingleCallAdapter<R : ApiResult>(
        private val responseType: Type
    ) : CallAdapter<R, Single<R>> {
        override fun responseType() = responseType

        /**
         * subscribeOn moves subscribeActual, including the blocking execute(), onto the io
         * scheduler.
         */
        override fun adapt(call: Call<R>): Single<R> = CallExecuteSingle(call).subscribeOn(Schedulers.io())

        private class CallExecuteSingle<T : ApiResult>(
            private val originalCall: Call<T>
        ) : Single<T>() {
            override fun subscribeActual(observer: SingleObserver<in T>) {
                // A Retrofit Call can be executed only once, so each subscriber gets its own
                // clone; without it, subscribing a second time would fail.
                val call = originalCall.clone()
                val disposable = CallDisposable(call)
                // The observer gets the disposable before any work, so disposing inside onSubscribe() skips
                // the request entirely.
                observer.onSubscribe(disposable)
                if (disposable.isDisposed()) return

                // Runs execute() on the current io thread. filter turns the chain into a Maybe
                // that completes silently if the observer disposed meanwhile. A throw from execute
                // or extractResult reaches onError.
                fromCallable { executeCall(call) }
                    .filter { shouldEmit(disposable, it) }
                    .map { extractResult<T>(it) }
                    .subscribe({ emitResult(observer, it) }, { onError(disposable, observer, it) })
            }

            private fun emitResult(observer: SingleObserver<in T>, result: T) = observer.onSuccess(result)

            private fun onError(
                disposable: CallDisposable,
                observer: SingleObserver<in T>,
                e: Throwable
            ) {
                e.toString()
                // Fatal errors such as VirtualMachineError are rethrown instead of being
                // delivered.
                Exceptions.throwIfFatal(e)
                // Errors after disposal are not delivered; if the observer's own handler throws,
                // both throwables go to RxJavaPlugins.onError through CompositeException.
                if (!disposable.isDisposed()) {
                    try {
                        observer.onError(e)
                    } catch (inner: Throwable) {
                        Exceptions.throwIfFatal(inner)
                        RxJavaPlugins.onError(CompositeException(e, inner))
                    }
                }
            }

            companion object {
                private fun <T> executeCall(call: Call<T>) = call.execute()

                /**
                 * Lets a response through only while the subscription is still live.
                 */
                private fun shouldEmit(disposable: CallDisposable, response: Response<*>) = !disposable.isDisposed()

                /**
                 * Example: HTTP 200 with body code 482 throws ApiException(systemMessage, 482),
                 * and isSessionInvalid reports true for it; HTTP 500 throws with the status
                 * message and code 500.
                 */
                @Throws(ApiException::class)
                @Suppress("UNCHECKED_CAST")
                private fun <T : ApiResult> extractResult(response: Response<*>): T {
                    // A non-200 HTTP status or a missing body fails with response.message() as the
                    // message and the status as the code.
                    if (response.code() != 200 || null == response.body()) {
                        throw ApiException(response.message(), response.code())
                    }
                    // The cast is unchecked against T; at runtime only its ApiResult bound is
                    // enforced.
                    val result = response.body() as T
                    if (result.code != 200) {
                        throw ApiException(result.systemMessage, result.code)
                    }
                    return result
                }
            }

            private class CallDisposable(
                private val call: Call<*>
            ) : Disposable {
                /**
                 * Volatile because dispose() may run on another thread than the io thread that
                 * reads the flag in shouldEmit and onError.
                 */
                @Volatile private var disposed = false
                override fun dispose() {
                    disposed = true
                    // disposed is set before cancel, so the failure that cancel causes in a
                    // blocked execute() reaches onError after disposal and is dropped there.
                    call.cancel()
                }

                override fun isDisposed() = disposed
            }
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory does not handle the type, so the next adapter
        // factory is tried.
        if (CallAdapter.Factory.getRawType(returnType) != Single::class.java) return null

        // For example, Single<User> gives User as the response type.
        val responseType = parseResponseType(returnType)
        // The adapter is always typed with ApiResult; the real element type travels only in
        // responseType.
        return SingleCallAdapter<ApiResult>(responseType)
    }

    private fun parseResponseType(returnType: Type): Type {
        // The upper bound covers wildcards, so Single<? extends User> also yields User; a raw
        // Single throws.
        return if (returnType is ParameterizedType) CallAdapter.Factory.getParameterUpperBound(0, returnType)
        else throw IllegalArgumentException(
            "Single return type must be parameterized as Single<Foo> or Single<? extends Foo>"
        )
    }

    companion object {
        fun create() = ApiCallAdapterFactory()
    }
}
