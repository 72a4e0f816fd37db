package auth

import com.kakao.i.home.kakaoiauth.api.ApiResult

import hf.a0_2
import hf.x_2

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import vk.b_2
import vk.c_2
import vk.t_2
import vk.u_2

/** Adapts calls returning [x_2] so that they fail with [ApiException] unless the HTTP status and the result code are 200. */
class ApiCallAdapterFactory : c_2.a_2() {
    class SingleCallAdapter<R : ApiResult>(
        private val responseType: Type
    ) : c_2<R, x_2<R>> {
        override fun b() = responseType

        override fun a(call: b_2<R>): x_2<R> = CallExecuteSingle(call).D(gg.a_2.b())

        private class CallExecuteSingle<T : ApiResult>(
            private val originalCall: b_2<T>
        ) : x_2<T>() {
            override fun C(observer: a0_2<in T>) {
                // Clone so each subscription executes its own fresh call, never the shared
                // original.
                val call = originalCall.clone()
                val disposable = CallDisposable(call)
                // The observer gets the disposable before any work, so disposing inside d() skips
                // the request entirely.
                observer.d(disposable)
                if (disposable.l()) return

                // Responses arriving after disposal are dropped by shouldEmit, so a disposed
                // observer never gets a value.
                v { executeCall(call) }
                    .q { shouldEmit(disposable, it) }
                    .d { extractResult<T>(it) }
                    .f({ emitResult(observer, it) }, { onError(disposable, observer, it) })
            }

            private fun emitResult(observer: a0_2<in T>, result: T) = observer.c(result)

            private fun onError(
                disposable: CallDisposable,
                observer: a0_2<in T>,
                e: Throwable
            ) {
                e.toString()
                lf.b_2.b(e)
                // Errors after disposal are not delivered; if the observer's own handler throws,
                // both throwables go to dg.a_2.r through lf.a_2.
                if (!disposable.l()) {
                    try {
                        observer.a(e)
                    } catch (inner: Throwable) {
                        lf.b_2.b(inner)
                        dg.a_2.r(lf.a_2(e, inner))
                    }
                }
            }

            companion object {
                private fun <T> executeCall(call: b_2<T>) = call.g()

                private fun shouldEmit(disposable: CallDisposable, response: t_2<*>) = !disposable.l()

                @Throws(ApiException::class)
                @Suppress("UNCHECKED_CAST")
                private fun <T : ApiResult> extractResult(response: t_2<*>): T {
                    // A non-200 HTTP status or a missing body fails with response.f() as the
                    // message and the status as the code.
                    if (response.b() != 200 || null == response.a()) {
                        throw ApiException(response.f(), response.b())
                    }
                    val result = response.a() as T
                    // The body's own code must also be 200; otherwise its systemMessage becomes
                    // the message.
                    if (result.code != 200) {
                        throw ApiException(result.systemMessage, result.code)
                    }
                    return result
                }
            }

            private class CallDisposable(
                private val call: b_2<*>
            ) : kf.b_2 {
                /**
                 * Volatile so a disposal on another thread is seen by shouldEmit and onError.
                 */
                @Volatile private var disposed = false
                override fun h() {
                    // The flag is set before cancel, so a response that races the cancel is still
                    // dropped.
                    disposed = true
                    call.cancel()
                }

                override fun l() = disposed
            }
        }
    }

    override fun a(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: u_2
    ): c_2<*, *>? {
        // Other return types give null, leaving them to other adapter factories.
        if (c_2.a_2.c(returnType) != x_2::class.java) return null

        // For example, x_2<User> gives User as the response type.
        val responseType = parseResponseType(returnType)
        return SingleCallAdapter<ApiResult>(responseType)
    }

    private fun parseResponseType(returnType: Type): Type {
        return if (returnType is ParameterizedType) c_2.a_2.b(0, returnType)
        else throw IllegalArgumentException(
            "Single return type must be parameterized as Single<Foo> or Single<? extends Foo>"
        )
    }

    companion object {
        fun create() = ApiCallAdapterFactory()
    }
}
