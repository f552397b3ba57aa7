/*
 * Declares the Retrofit endpoints for reviews and their replies, all under /api/v1/{scope}/review,
 * with scope chosen by the caller on each request. Reads use GET with query parameters, where
 * target carries whatever keys the caller supplies. Writes use POST with a free-form map body.
 * Every call suspends and returns an ApiResponse wrapping the typed payload.
 */
package com.pelrarix.bwandroidvideo.data.repository.review

import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewHeadDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewLikeResultDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewPageDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewReplyPageDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReviewApi {

    @GET("/api/v1/{scope}/review/head")
    suspend fun head(
        @Path("scope") scope: String,
        @QueryMap target: Map<String, String>,
    ): ApiResponse<ReviewHeadDto>

    /**
     * Paging is by cursor; Retrofit leaves a null cursor out of the query string, while tier and
     * size are always sent.
     */
    @GET("/api/v1/{scope}/review/list")
    suspend fun list(
        @Path("scope") scope: String,
        @QueryMap target: Map<String, String>,
        @Query("tier") tier: Int,
        @Query("cursor") cursor: String?,
        @Query("size") size: Int,
    ): ApiResponse<ReviewPageDto>

    /**
     * Replies are addressed by review_id alone rather than by the target map used for head and
     * list.
     */
    @GET("/api/v1/{scope}/review/replies")
    suspend fun replies(
        @Path("scope") scope: String,
        @Query("review_id") reviewId: Long,
        @Query("cursor") cursor: String?,
        @Query("size") size: Int,
    ): ApiResponse<ReviewReplyPageDto>

    @POST("/api/v1/{scope}/review/save")
    suspend fun save(
        @Path("scope") scope: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResponse<ReviewHeadDto>

    @POST("/api/v1/{scope}/review/reply")
    suspend fun reply(
        @Path("scope") scope: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResponse<VideoCommentDto>

    @POST("/api/v1/{scope}/review/like")
    suspend fun like(
        @Path("scope") scope: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResponse<ReviewLikeResultDto>

    /**
     * Report and both delete calls type the payload as Any?, so callers can inspect only the
     * wrapper, not a structured result.
     */
    @POST("/api/v1/{scope}/review/report")
    suspend fun report(
        @Path("scope") scope: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResponse<Any?>

    @POST("/api/v1/{scope}/review/delete")
    suspend fun delete(
        @Path("scope") scope: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResponse<Any?>

    @POST("/api/v1/{scope}/review/reply/delete")
    suspend fun deleteReply(
        @Path("scope") scope: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResponse<Any?>
}
