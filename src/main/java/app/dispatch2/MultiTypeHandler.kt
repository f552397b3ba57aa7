package app.dispatch2

import android.view.Choreographer
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Helper shared by several call sites: [target] is what the handler works on and [kind] tells
 * which use it serves, so each caller casts [target] to the type its kind expects. The
 * short-drama series feed keeps its fetch function as the target: one page of a series fetched
 * through it and its envelope unwrapped into a [Result].
 */
class MultiTypeHandler(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) {
    constructor(fetchSeries: suspend (Int?, String) -> ApiResponse<TellaToRecommendDto>) : this(fetchSeries, KIND_SERIES)

    /**
     * The first page goes out with an empty cursor. A failed envelope, or one without data,
     * becomes a failure carrying the server's message.
     */
    @JvmName("fetchTellaToSeries")
    suspend fun fetchTellaToSeries(startEpisode: Int, cursor: String?): Result<TellaToRecommendDto> =
        runCatching {
            @Suppress("UNCHECKED_CAST")
            val fetchSeries = target as suspend (Int?, String) -> ApiResponse<TellaToRecommendDto>
            val response = fetchSeries(startEpisode, cursor.orEmpty())
            val data = response.data
            if (!response.isSuccess || data == null) {
                throw IllegalStateException(response.msg ?: "tellato series failed")
            }
            data
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * For the overscroll animation (FrameDispatcher kind 0), [target] holds the current frame
     * request and its posted callback: that callback is taken back from the Choreographer.
     */
    fun stopFrameCallback(request: Any?) {
        val posted = target as? Pair<*, *> ?: return
        Choreographer.getInstance().removeFrameCallback(posted.second as Choreographer.FrameCallback)
        target = null
    }

    companion object {
        /** The kind of the short-drama series feed, outside the numbered kinds the callers pass. */
        const val KIND_SERIES = -1
    }
}
