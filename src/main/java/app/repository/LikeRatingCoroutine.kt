/*
 * Sends one like or unlike for a rating and turns the reply into a UserLikeResult, returned inside
 * a Result with any failure logged as a warning.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserLikeResult
import com.pelrarix.bwandroidvideo.data.dto.userdetail.RatingLikeRequest
import com.pelrarix.bwandroidvideo.data.dto.userdetail.RatingLikeResultDto

internal class LikeRatingCoroutine(
    private val repository: UserDetailRepository,
    private val ratingId: Long,
    private val liked: Boolean,
) {
    suspend fun like(): Result<UserLikeResult> = runCatching {
        val resp = repository.api.ratingLike(RatingLikeRequest(ratingId = ratingId, like = liked))
        // Any exception from unwrapResponse or from this cast is caught by runCatching and
        // returned as a failed Result.
        val data = unwrapResponse(resp, "rating like") as RatingLikeResultDto
        UserLikeResult(isLiked = data.isLiked, likeCount = data.likeCount)
    }.onFailure { Log.w("UserDetailRepo", "likeRating($ratingId,$liked) 失败: ${it.message}") }
}
