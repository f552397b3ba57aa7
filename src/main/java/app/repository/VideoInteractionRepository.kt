package app.repository

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import com.pelrarix.bwandroidvideo.core.network.ApiService
import flow.continuation.LoginState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.VideoInteractionResult

/**
 * Repository 用于视频互动操作
 * 推荐：POST video/up/toggle（传入 id 和 up）
 */
class VideoInteractionRepository @Inject constructor(
    val apiService: ApiService,
    val loginState: LoginState,
) {
    /**
     * Each call switches to Dispatchers.IO. The rating goes through submitRating; the toggles run a
     * fresh single-use action object built from this repository.
     */
    suspend fun loadVideoInfo(videoId: Long, videoTagIds: Int): Result<VideoRatingState> =
        withContext(Dispatchers.IO) {
            submitRating(videoId, videoTagIds)
        }

    suspend fun updateVideoFlag(videoId: Long, isFavorite: Boolean): Result<VideoInteractionResult> =
        withContext(Dispatchers.IO) {
            // The favorite flag is passed unchanged to the collect action.
            ToggleCollectAction(this@VideoInteractionRepository, videoId, isFavorite)()
        }

    /** Follows (collects) or unfollows a video, giving the server's resulting state. */
    suspend fun toggleFollow(videoId: Long, follow: Boolean): Result<Boolean> =
        updateVideoFlag(videoId, follow).map { it.isOn }

    suspend fun toggleUp(videoId: Long, up: Boolean): Result<VideoInteractionResult> =
        withContext(Dispatchers.IO) {
            // The returned Result holds the server's up state and count, not the requested flag.
            ToggleUpCoroutine(this@VideoInteractionRepository, videoId, up)()
        }
}
