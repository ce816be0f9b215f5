/*
 * Forwards each startup request to ApiClient.service and returns its ApiResult unchanged; it holds
 * no state, so one instance can be shared.
 */
package remote

import api.ApiClient
import com.belrerel.data.LocalizedVO
import com.belrerel.data.VersionCheckVO
import response.ApiResult

/** The startup calls to the app's API. */
class Repository {
    suspend fun localizedText(): ApiResult<LocalizedVO, Any> = ApiClient.service.localizedText()

    suspend fun versionCheck(query: LinkedHashMap<String, String>): ApiResult<VersionCheckVO, Any> =
        ApiClient.service.versionCheck(query)
}
