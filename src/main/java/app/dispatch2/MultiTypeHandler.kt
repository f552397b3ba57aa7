package app.dispatch2

import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto

/**
 * Helper shared by several call sites. This holds the part the short-drama series feed uses:
 * one page of a series fetched through [fetchSeries] and its envelope unwrapped into a [Result].
 */
class MultiTypeHandler(
    private val fetchSeries: suspend (Int?, String) -> ApiResponse<TellaToRecommendDto>,
) {
    /**
     * The first page goes out with an empty cursor. A failed envelope, or one without data,
     * becomes a failure carrying the server's message.
     */
    @JvmName("fetchTellaToSeries")
    suspend fun fetchTellaToSeries(startEpisode: Int, cursor: String?): Result<TellaToRecommendDto> =
        runCatching {
            val response = fetchSeries(startEpisode, cursor.orEmpty())
            val data = response.data
            if (!response.isSuccess || data == null) {
                throw IllegalStateException(response.msg ?: "tellato series failed")
            }
            data
        }
}
