/*
 * Sends an "uninterested" feedback report for a video to the API on the IO dispatcher and returns
 * the outcome as a Result<Unit>.
 */
package app.home3

import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.home.UninterestedFeedbackRequest
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentRepository @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
) {

    /**
     * Parameters map to request fields under other names: targetId is sent as videoId, reasonCode
     * as sectionId, reasonTexts as reasons and candidateIds as currentVodIds.
     */
    suspend fun fetchItems(
        targetId: Long,
        candidateIds: ArrayList<Long>,
        reasonCode: Int,
        reasonTexts: ArrayList<String>,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.uninterestedFeedback(
                UninterestedFeedbackRequest(
                    videoId = targetId,
                    reasons = reasonTexts,
                    sectionId = reasonCode,
                    currentVodIds = candidateIds,
                ),
            )
            // A non-success response is turned into a ServerErrorException carrying the server
            // message, or a fixed text when that is null. It then ends up in Result.failure, just
            // like network exceptions.
            if (!response.isSuccess) throw ServerErrorException(response.msg ?: "uninterested feedback failed")
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(it) },
        )
    }
}
