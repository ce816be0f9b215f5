/*
 * Models an API call's outcome as Success or Failure and plugs it into Retrofit, so a suspend
 * method declared to return ApiResult gets non-2xx replies and transport errors as a Failure
 * value. The factory claims only Call<ApiResult<...>> return types, and the call wrapper turns
 * each reply into a successful Retrofit response holding the ApiResult.
 */
package response

import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** The outcome of an API call: the body, or the HTTP code (0 for a transport failure) and a message. */
sealed class ApiResult<out S, out E> {
    data class Success<S>(val body: S) : ApiResult<S, Nothing>()
    data class Failure(val code: Int, val message: String) : ApiResult<Nothing, Nothing>()
}

/** Lets Retrofit's suspend methods return ApiResult: errors become a Failure instead of an exception. */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        // Retrofit presents a suspend method returning T as Call<T>, so the first type argument is
        // the declared ApiResult, and its own first argument is the body type the converter
        // decodes; the error type is ignored.
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != ApiResult::class.java) return null
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<ApiResult<Any, Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResult<Any, Any>> = ApiResultCall(call)
        }
    }
}

private class ApiResultCall(private val delegate: Call<Any>) : Call<ApiResult<Any, Any>> {
    override fun enqueue(callback: Callback<ApiResult<Any, Any>>) = delegate.enqueue(object : Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            val body = response.body()
            // A 2xx reply with no body is a Failure too, e.g. a 204 gives Failure(204, "") because
            // there is no error body; a JSON error body {"message":"x"} yields "x", and any other
            // body is used whole.
            val result = if (response.isSuccessful && body != null) ApiResult.Success(body)
            else ApiResult.Failure(response.code(), errorMessage(response.errorBody()?.string()))
            callback.onResponse(this@ApiResultCall, Response.success(result))
        }

        override fun onFailure(call: Call<Any>, t: Throwable) {
            callback.onResponse(this@ApiResultCall, Response.success(ApiResult.Failure(0, t.message ?: t.toString())))
        }
    })

    /** The "message" of a JSON error body, else the body itself. */
    private fun errorMessage(body: String?): String =
        runCatching { JSONObject(body!!).getString("message") }.getOrDefault(body ?: "")

    override fun clone(): Call<ApiResult<Any, Any>> = ApiResultCall(delegate.clone())
    /**
     * Only enqueue is supported, which is the path Retrofit's suspend calls take.
     */
    override fun execute(): Response<ApiResult<Any, Any>> = throw UnsupportedOperationException("enqueue only")
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
