/*
 * Exposes per-title status reads and updates, where every suspend call runs its work on the IO
 * dispatcher through runOnIo and reports failures as a failed Result rather than throwing.
 * Operation objects are built with this repository as their first argument and invoked
 * immediately.
 */
package app.search2

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import javax.inject.Inject
import video.VideoInteractionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TitleRepository @Inject constructor(
    internal val api: TitleApi,
    internal val contexts: TitleContextCache,
) {
  // Runs the block on the IO dispatcher and captures its outcome as a Result.
  private suspend fun <T> runOnIo(block: suspend () -> T): Result<T> =
      withContext(Dispatchers.IO) { runCatching { block() } }

  suspend fun fetchFollowState(id: Long): Result<VideoInteractionResult> = runOnIo {
    FetchUpvoteStatus(this, id)()
  }

  suspend fun fetchRecommended(id: Long): Result<Boolean> = runOnIo {
    favoriteStatus(id)
  }

  suspend fun fetchRating(tid: Long): Result<VideoRatingState> = runOnIo {
    FetchRatingSummary(this, tid)()
  }

  suspend fun updateFollow(tid: Long, flag: Boolean): Result<VideoInteractionResult> = runOnIo {
    ToggleUpvote(this, tid, flag)()
  }

  suspend fun updateRecommend(tid: Long, flag: Boolean): Result<VideoInteractionResult> = runOnIo {
    ToggleFavorite(this, tid, flag)()
  }

  suspend fun updateNegativeMode(tid: Long, stars: Int): Result<VideoRatingState> = runOnIo {
    rate(tid, stars)
  }

  /**
   * Looks up the cached context by the id narrowed to Int; a missing entry throws
   * ServerErrorException, which surfaces as a failed Result when this is called inside runOnIo.
   */
  internal fun getTitleName(id: Long): String =
      contexts.getById(id.toInt())?.title
          ?: throw ServerErrorException("影片信息未就绪,请稍后再试")
}
