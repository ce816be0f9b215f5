/*
 * A coroutine body that makes one localized-text request each time it is invoked and hands the
 * result to the callback; it keeps no state between invocations.
 */
package remote

import api.LocalizedTextCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import response.ApiResult

/** Loads the localized texts and hands them, or the error, to the callback. */
class FetchConfigJob(
    private val repository: Repository,
    private val callback: LocalizedTextCallback,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures go to showAlert tagged "localized", and the HTTP code is dropped.
        when (val result = repository.localizedText()) {
            is ApiResult.Success -> callback.onLocalizedTextLoaded(result.body.localized)
            is ApiResult.Failure -> callback.showAlert("localized", result.message)
        }
    }
}
