package remote

import com.belrerel.AppController
import config.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import response.ApiResult

/** Sends the app's version to the version check and hands the answer, or the error, to the callback. */
class CheckVersionJob(
    private val repository: Repository,
    private val query: LinkedHashMap<String, String>,
    private val callback: VersionCheckCallback,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        query["version"] = AppSettings.getVersionName(AppController.getInstance())
        when (val result = repository.versionCheck(query)) {
            is ApiResult.Success -> callback.onVersionLoaded(result.body.data)
            is ApiResult.Failure -> callback.onError(result.code.toString(), result.message)
        }
    }
}
