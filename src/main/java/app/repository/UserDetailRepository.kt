package app.repository

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.mapper.UserDetailMapper
import app.net.ServerErrorException
import app.rulemode.RuleModeGate
import app.search2.IdContext
import app.search2.TitleContextCache
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserBarrageItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailListPage
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDynamicItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailProfile
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.userdetail.FollowRequest
import com.pelrarix.bwandroidvideo.data.dto.userdetail.FollowResultDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserBarrageItemDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserProfileDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import com.pelrarix.bwandroidvideo.externalsource.title.TitleCommentMyPageDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleDanmakuMyPageDto
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Loads and changes the user detail pages. Lists for the signed-in user come from the title source
 * when the external rule mode is on, and from the main API otherwise.
 */
class UserDetailRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
    private val external: RuleModeGate,
    val titleApi: TitleApi,
    private val contexts: TitleContextCache,
    private val session: UserPrefsStore,
) {
    /**
     * Written on IO threads by fetchProfile and marked volatile so other threads read the latest
     * value. It is set only after a successful fetch.
     */
    @Volatile var loadedProfile: UserProfileDto? = null

    suspend fun setFollowing(userId: Long, following: Boolean): Result<FollowResultDto?> =
        withContext(Dispatchers.IO) {
            // Server rejections turn into a failed Result carrying the server message, or the
            // fallback text when the message is null.
            runCatching {
                val response = api.userFollow(FollowRequest(userId, following))
                if (!response.isSuccess) {
                    throw ServerErrorException(response.msg ?: "follow user failed")
                }
                // The server's follow state and follower count, or null when it sent none.
                response.data
            }
        }

    /** True only when the external source is active and [userId] is the signed-in user. */
    suspend fun isCurrentExternalUser(userId: Long): Boolean {
        // Non-positive ids never match, so the session store is not read for them.
        if (!external.isRuleModeEnabled() || userId <= 0L) {
            return false
        }
        // Takes only the current value of the flow rather than waiting for later changes.
        return session.quaternaryUserFlow.first() == userId
    }

    suspend fun setBlocked(userId: Long, blocked: Boolean): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = api.blockUser(userId, blocked)
                if (!response.isSuccess) {
                    throw ServerErrorException(response.msg ?: "block user failed")
                }
            }
        }

    @JvmName("setMuted")
    suspend fun setMuted(userId: Long, muted: Boolean): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = api.muteUser(userId, muted)
                if (!response.isSuccess) {
                    throw ServerErrorException(response.msg ?: "mute user failed")
                }
            }
        }

    suspend fun fetchUserWorks(userId: Long, type: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            runCatching {
                unwrapResponse(api.userWorks(userId, type), "user works")
            }
        }

    /**
     * Returns Any because the two branches differ. The external branch returns a Pair of the page
     * and its total count, and the other returns the unwrapped response data.
     */
    suspend fun fetchBarrages(page: Int, pageSize: Int, userId: Long): Result<Any> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Runs inside runCatching, so errors from the mode or session check also become a
                // failed Result.
                if (isCurrentExternalUser(userId)) {
                    fetchDanmakuMy(page, pageSize)
                } else {
                    unwrapResponse(api.danmakuByUser(userId, page, pageSize), "user barrages")
                }
            }
        }

    suspend fun fetchDynamics(page: Int, pageSize: Int, userId: Long): Result<Any> =
        withContext(Dispatchers.IO) {
            runCatching {
                if (isCurrentExternalUser(userId)) {
                    fetchCommentMy(page, pageSize)
                } else {
                    unwrapResponse(api.commentByUser(userId, page, pageSize), "user dynamics")
                }
            }
        }

    suspend fun fetchFavorites(page: Int, pageSize: Int, userId: Long): Result<Any> =
        withContext(Dispatchers.IO) {
            runCatching {
                unwrapResponse(api.userFavorites(userId, page, pageSize), "user favorites")
            }
        }

    /** The profile mapped for the screens (see loadProfileCoroutine); failures are logged there. */
    @JvmName("fetchUserProfile")
    suspend fun fetchUserProfile(userId: Long): Result<UserDetailProfile> = loadProfileCoroutine(userId)

    suspend fun fetchProfile(userId: Long): Result<UserProfileDto> =
        withContext(Dispatchers.IO) {
            runCatching {
                // A body of another type fails the cast inside runCatching and becomes a failed
                // Result.
                val profile = unwrapResponse(api.userProfile(userId), "user profile") as UserProfileDto
                loadedProfile = profile
                profile
            }
        }

    /**
     * This call is not wrapped in runCatching or an IO dispatcher, so errors are thrown straight
     * to the caller.
     */
    suspend fun fetchDanmakuMy(page: Int, pageSize: Int): Pair<UserDetailListPage<UserBarrageItem>, Int> {
        val envelope = titleApi.danmakuMy(page, pageSize)
        val body =
            unwrapResponse(envelope, "title danmaku my") as TitleDanmakuMyPageDto
        val mapped =
            UserDetailListPage(
                body.list.map { dto ->
                    val ctx = contexts.getByTitle(dto.title)
                    // Falls back to 0 when the title is not in the context cache or its source is
                    // not an IdContext.
                    val resourceId = (ctx?.source as? IdContext)?.id?.toLong() ?: 0L
                    UserDetailMapper.toBarrageItem(
                        UserBarrageItemDto(
                            id = dto.id,
                            vodId = resourceId,
                            episodeId = dto.episode.toLong(),
                            content = dto.content,
                            time = dto.time,
                            type = 1,
                            createdAt = dto.createdAt,
                            videoTitle = dto.title,
                            episodeTitle = "第${dto.episode + 1}集",
                        ),
                    )
                },
                body.hasMore,
            )
        return mapped to body.totalCount
    }

    /**
     * Mirrors fetchDanmakuMy, and errors are likewise thrown to the caller.
     */
    suspend fun fetchCommentMy(page: Int, pageSize: Int): Pair<UserDetailListPage<UserDynamicItem>, Int> {
        val envelope = titleApi.commentMy(page, pageSize)
        val pageDto =
            unwrapResponse(envelope, "title comment my") as TitleCommentMyPageDto
        val mapped =
            UserDetailListPage(
                pageDto.list.map { title ->
                    val ctx = contexts.getByTitle(title.title)
                    val resourceId = (ctx?.source as? IdContext)?.id?.toLong() ?: 0L
                    UserDetailMapper.toDynamicItem(
                        title.toUserDynamic(
                            videoId = resourceId,
                            coverUrl = ctx?.poster,
                        ),
                    )
                },
                pageDto.hasMore,
            )
        return mapped to pageDto.totalCount
    }

    suspend fun setSpecialFollow(userId: Long, enabled: Boolean): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = api.specialFollowUser(userId, enabled)
                if (!response.isSuccess) {
                    throw ServerErrorException(response.msg ?: "special follow failed")
                }
            }
        }

    /**
     * Missing data counts as failure even when the envelope reports success. With no server
     * message, the text is "<action> failed", e.g. "user works failed".
     */
    fun unwrapResponse(
        envelope: ApiResponse<*>,
        action: String,
    ): Any {
        val data = envelope.data
        if (!envelope.isSuccess || data == null) {
            throw ServerErrorException(envelope.msg ?: "$action failed")
        }
        return data
    }

}
