package app.repository

import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitsDto
import com.pelrarix.bwandroidvideo.core.network.ApiResponse as WireResponse

/** What VideoRepository's calls hand back: the data of a successful response, or its message. */
sealed class ApiResponse<out T> {
    data class Success<T>(val data: T) : ApiResponse<T>()
    data class Failure(val message: String?) : ApiResponse<Nothing>()
}

/** A page of videos, as the search endpoint returns it. */
typealias VideoPageData = SearchHitsDto

/** A success with data is Success; anything else is Failure with the server's msg. */
private fun <T> WireResponse<T>.toResult(): ApiResponse<T> {
    val value = data
    return if (isSuccess && value != null) ApiResponse.Success(value) else ApiResponse.Failure(msg)
}

internal suspend fun ApiService.getVideosByTag(page: Int, pageSize: Int): ApiResponse<VideoPageData> =
    videosByTag(page, pageSize).toResult()

/** The first page of hits for the keyword, of every type. */
internal suspend fun ApiService.searchVideos(keyword: String): ApiResponse<VideoPageData> =
    searchVideos(keyword, null, 1, 20).toResult()

internal suspend fun ApiService.getUserInfo(): ApiResponse<UserProfile> = userInfo().toResult()
