package api

import com.belrerel.data.SendPushVO
import com.belrerel.retrofit.ApiService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import response.ApiResult

/** The error text of a push call: the HTTP failure's, or the error code a "fail" answer holds. */
private fun errorOf(result: ApiResult<SendPushVO, Any>): String? = when (result) {
    is ApiResult.Failure -> result.message
    is ApiResult.Success -> result.body.error?.code
}

/** Registers the device's push key for the signed-in user. */
class RegisterPushTask(
    private val service: ApiService,
    private val authorization: String,
    private val body: Map<String, String>,
    private val callback: PushKeyCallback,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        errorOf(service.sendPush(authorization, body))?.let { callback.onError(it) }
    }
}

/** Sends the user's push consent. */
class PushAgreeTask(
    private val service: ApiService,
    private val authorization: String,
    private val body: Map<String, String>,
    private val callback: PushAgreeCallback,
    private val consent: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = errorOf(service.pushAgree(authorization, body))
        if (error == null) callback.onSuccess(consent) else callback.onError(error)
    }
}

/** Removes the device's push key. */
class DeletePushTask(
    private val service: ApiService,
    private val authorization: String,
    private val body: Map<String, String>,
    private val callback: ResultCallback,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = errorOf(service.deletePush(authorization, body))
        if (error == null) callback.onSuccess() else callback.onError(error)
    }
}
