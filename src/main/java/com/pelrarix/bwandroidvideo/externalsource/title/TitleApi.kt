/*
 * Declares the Retrofit endpoints for per-title features: recommendations, title style, comments
 * and replies, heat trend, ratings, favorites, watch history, upvotes and danmaku. GET calls carry
 * query parameters such as title, page and page_size. Every POST instead takes a free-form map
 * body whose keys are chosen by the caller. Each method is a suspend function, so it must be
 * called from a coroutine, and its result comes wrapped in ApiResponse.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuListPageDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendResultDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.RecommendVideoResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.TitleStyleDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoRatingDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodHeatTrendDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentLikeResultDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root and ignores any
 * path in the base URL.
 */
// Retrofit refuses the wildcard (Map<String, ?>) Kotlin writes for the Map<String, Any?> bodies.
@JvmSuppressWildcards
interface TitleApi {
    @GET("/api/v1/title/recommend")
    suspend fun recommend(@Query("title") title: String, @Query("category") category: String?, @Query("type") type: String?, @Query("page") page: Int, @Query("page_size") pageSize: Int): ApiResponse<RecommendVideoResponseDto>

    @GET("/api/v1/title/style")
    suspend fun titleStyle(@Query("title") title: String): ApiResponse<TitleStyleDto>

    /**
     * nested is an Int rather than a Boolean, so the caller supplies the numeric flag. sort is
     * passed through as a raw string.
     */
    @GET("/api/v1/title/comment/list")
    suspend fun commentList(@Query("title") title: String, @Query("page") page: Int, @Query("page_size") pageSize: Int, @Query("sort") sort: String, @Query("nested") nested: Int): ApiResponse<VideoCommentPageDto>

    /**
     * Replies are looked up by the numeric parent_id alone, with no title parameter.
     */
    @GET("/api/v1/title/comment/replies")
    suspend fun commentReplies(@Query("parent_id") parentId: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int): ApiResponse<VideoCommentPageDto>

    /**
     * Only paging is sent, and nothing here names a user.
     */
    @GET("/api/v1/title/comment/my")
    suspend fun commentMy(@Query("page") page: Int, @Query("page_size") pageSize: Int): ApiResponse<TitleCommentMyPageDto>

    /**
     * The converter on the Retrofit instance serializes the map as the JSON body. Keys are not
     * checked here, so a misspelled key reaches the server unchanged. The same holds for every
     * POST below.
     */
    @POST("/api/v1/title/comment/post")
    suspend fun commentPost(@Body body: Map<String, Any?>): ApiResponse<VideoCommentDto>

    @POST("/api/v1/title/comment/delete")
    suspend fun commentDelete(@Body body: Map<String, Any?>): ApiResponse<Boolean>

    @POST("/api/v1/title/comment/like")
    suspend fun commentLike(@Body body: Map<String, Any?>): ApiResponse<VideoCommentLikeResultDto>

    @POST("/api/v1/title/comment/report")
    suspend fun commentReport(@Body body: Map<String, Any?>): ApiResponse<Boolean>

    @GET("/api/v1/title/heat/trend")
    suspend fun heatTrend(@Query("title") title: String, @Query("days") days: Int): ApiResponse<VodHeatTrendDto>

    @GET("/api/v1/title/rating/summary")
    suspend fun ratingSummary(@Query("title") title: String): ApiResponse<VideoRatingDto>

    @POST("/api/v1/title/rating/rate")
    suspend fun ratingRate(@Body body: Map<String, Any?>): ApiResponse<VideoRatingDto>

    @GET("/api/v1/title/favorite/status")
    suspend fun favoriteStatus(@Query("title") title: String): ApiResponse<TitleFavoriteStatusDto>

    /**
     * The toggle returns the same DTO type as favoriteStatus, so a caller can refresh its state
     * from the reply without a second request.
     */
    @POST("/api/v1/title/favorite/toggle")
    suspend fun favoriteToggle(@Body body: Map<String, Any?>): ApiResponse<TitleFavoriteStatusDto>

    @GET("/api/v1/title/favorite/list")
    suspend fun favoriteList(@Query("page") page: Int, @Query("page_size") pageSize: Int): ApiResponse<TitleFavoritePageDto>

    @GET("/api/v1/title/history/pull")
    suspend fun historyPull(@Query("page") page: Int, @Query("page_size") pageSize: Int): ApiResponse<TitleHistoryPageDto>

    @POST("/api/v1/title/history/upload")
    suspend fun historyUpload(@Body body: Map<String, Any?>): ApiResponse<TitleHistoryUploadResultDto>

    @POST("/api/v1/title/history/delete")
    suspend fun historyDelete(@Body body: Map<String, Any?>): ApiResponse<TitleHistoryDeleteDto>

    @GET("/api/v1/title/upvote/status")
    suspend fun upvoteStatus(@Query("title") title: String): ApiResponse<TitleUpvoteStatusDto>

    /**
     * As with favorites, the toggle reply has the same type as upvoteStatus.
     */
    @POST("/api/v1/title/upvote/toggle")
    suspend fun upvoteToggle(@Body body: Map<String, Any?>): ApiResponse<TitleUpvoteStatusDto>

    /**
     * from and to are nullable Doubles, and a null bound is left out of the query. Retrofit
     * formats a non-null bound with toString, so 12.0 is sent as "12.0".
     */
    @GET("/api/v1/title/danmaku/list")
    suspend fun danmakuList(@Query("title") title: String, @Query("episode") episode: Int, @Query("from") from: Double?, @Query("to") to: Double?): ApiResponse<DanmakuListPageDto>

    @POST("/api/v1/title/danmaku/send")
    suspend fun danmakuSend(@Body body: Map<String, Any?>): ApiResponse<DanmakuSendResultDto>

    @POST("/api/v1/title/danmaku/delete")
    suspend fun danmakuDelete(@Body body: Map<String, Any?>): ApiResponse<Boolean>

    @GET("/api/v1/title/danmaku/my")
    suspend fun danmakuMy(@Query("page") page: Int, @Query("page_size") pageSize: Int): ApiResponse<TitleDanmakuMyPageDto>

}
