/*
 * Converts the user-detail network DTOs into core page models: asset paths become optional URLs
 * via toOptionalAssetUrl, empty strings usually become null, and epoch seconds become milliseconds
 * or formatted text. toDetailPageData is the entry point and hands each part to the per-item
 * mappers below. Rating items also receive the owner's profile DTO, which fills in the avatar,
 * nickname and VIP status when an item lacks them. The object keeps no state, so its functions can
 * be called in any order.
 */
package app.mapper

import app.ui.toOptionalAssetUrl
import com.pelrarix.bwandroidvideo.core.model.CalriVio
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserBarrageItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailPageData
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailProfile
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTabStats
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDynamicItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserRatingItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserVerification
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserBarrageItemDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDetailHomeDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDynamicItemDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserProfileDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserRatingItemDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UserDetailMapper {
    /**
     * Tab counts are copied from the stats block rather than taken from the list sizes, so they
     * may differ from the number of mapped items. The dynamics list is built from the DTO's
     * comments.
     */
    fun toDetailPageData(dto: UserDetailHomeDto): UserDetailPageData {
        return UserDetailPageData(
            profile = toDetailProfile(dto.profile),
            tabStats = UserDetailTabStats(
                dynamicsCount = dto.stats.dynamicsCount,
                ratingsCount = dto.stats.ratingsCount,
                barragesCount = dto.stats.barragesCount
            ),
            dynamics = dto.comments.map(::toDynamicItem),
            ratings = dto.ratings.map { toRatingItem(it, dto.profile) },
            barrages = dto.barrages.map(::toBarrageItem)
        )
    }

    fun toDetailProfile(dto: UserProfileDto): UserDetailProfile {
        return UserDetailProfile(
            userId = dto.userId,
            avatarUrl = dto.avatar.toOptionalAssetUrl(),
            nickname = dto.nickname,
            isVerified = dto.isVerified,
            verification = if (dto.isVerified) {
                // A verification object is built only for verified profiles. An empty title or
                // color becomes null, so the UI sees either a real value or nothing.
                UserVerification(
                    title = dto.verificationTitle.takeIf { !it.isNullOrEmpty() },
                    iconUrl = dto.verificationIcon.toOptionalAssetUrl(),
                    colorHex = dto.verificationColor.takeIf { !it.isNullOrEmpty() }
                )
            } else {
                null
            },
            gender = UserGender.from(dto.gender),
            region = dto.region,
            bio = dto.bio,
            followingCount = dto.followingCount,
            followersCount = dto.followersCount,
            interactionCount = dto.interactionCount,
            isVip = dto.isVip,
            vipLevelName = dto.vipLevel?.name.takeIf { !it.isNullOrEmpty() },
            weeklyReportAvailable = dto.weeklyReportAvailable,
            isFollowing = dto.isFollowing,
            isBlocked = dto.isBlocked,
            isSelf = dto.isSelf
        )
    }

    fun toDynamicItem(dto: UserDynamicItemDto): UserDynamicItem {
        return UserDynamicItem(
            id = dto.id,
            avatarUrl = dto.avatar.toOptionalAssetUrl(),
            nickname = dto.nickname,
            isVip = dto.isVip,
            vipLevelName = dto.vipLevelName.takeIf { !it.isNullOrEmpty() },
            calriVio = CalriVioMapper.toCalriVio(dto.calriVio),
            verification = if (dto.isVerified == true) {
                UserVerification(
                    title = null,
                    iconUrl = dto.verificationIcon.toOptionalAssetUrl(),
                    colorHex = dto.verificationColor.takeIf { !it.isNullOrEmpty() }
                )
            } else {
                null
            },
            timeFlag = dto.timeFlag,
            location = dto.location.takeIf { !it.isNullOrEmpty() },
            replyInfo = dto.replyInfo.takeIf { !it.isNullOrEmpty() },
            category = dto.productionType,
            videoTitle = dto.videoTitle,
            coverUrl = dto.coverUrl.toOptionalAssetUrl(),
            commentCount = dto.replyCount,
            likeCount = dto.likeCount,
            isLiked = dto.isLiked,
            text = dto.content,
            videoId = dto.videoId,
            isPending = dto.pending,
            isTellaTo = dto.isTellaTo == true
        )
    }

    /**
     * Values on the rating item take priority, and the owner's profile fills the gaps. For
     * example, a null item isVip falls back to profile.isVip, and to false if there is no profile.
     */
    fun toRatingItem(dto: UserRatingItemDto, profile: UserProfileDto?): UserRatingItem {
        val isVip = dto.isVip ?: profile?.isVip ?: false
        // Without explicit stars, the rating is halved (rounded up) and capped at five.
        val estimatedStars = dto.stars?.coerceIn(0, 5)
            ?: if (dto.rating > 0) {
                ((dto.rating + 1) / 2).coerceAtMost(5)
            } else {
                // Example: rating 7 gives (7+1)/2 = 4 stars, rating 8 gives 9/2 = 4 by integer
                // division, and rating 12 gives 6, which is capped to 5. A rating of zero or below
                // lands here with 0 stars. Explicit stars skip this step but are still clamped to
                // the range 0..5.
                0
            }
        // calriVio is kept only for VIP users. When timeFlag is null or empty, timeText falls back
        // to updatedAt, read as seconds, converted to milliseconds and formatted as a date in the
        // default locale and time zone.
        return UserRatingItem(
            id = dto.id,
            avatarUrl = (dto.avatar ?: profile?.avatar).toOptionalAssetUrl(),
            nickname = dto.nickname ?: profile?.nickname.orEmpty(),
            calriVio = if (isVip) CalriVioMapper.toCalriVio(dto.calriVio) else null,
            stars = estimatedStars,
            review = dto.review,
            vodId = dto.vodId,
            videoTitle = dto.videoTitle.orEmpty(),
            coverUrl = dto.coverUrl.toOptionalAssetUrl(),
            category = dto.productionType.orEmpty(),
            likeCount = dto.likeCount,
            isLiked = dto.isLiked,
            replyCount = dto.replyCount ?: 0,
            timeText = dto.timeFlag.takeIf { !it.isNullOrEmpty() } ?: SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date((dto.updatedAt * 1000).toLong()))
        )
    }

    fun toBarrageItem(dto: UserBarrageItemDto): UserBarrageItem {
        // createdAt is read as seconds and scaled to milliseconds. likeCount is always 0 because
        // the barrage DTO supplies none. The raw time is kept alongside its formatted text.
        return UserBarrageItem(
            id = dto.id,
            content = dto.content,
            videoTitle = dto.videoTitle,
            episodeTitle = dto.episodeTitle.takeIf(String::isNotEmpty),
            timestamp = formatTimestamp(dto.time),
            timeSeconds = dto.time,
            sendDateMs = (dto.createdAt * 1000).toLong(),
            likeCount = 0,
            vodId = dto.vodId,
            episodeId = dto.episodeId
        )
    }

    private fun formatTimestamp(totalSeconds: Double): String {
        // The conversion truncates fractions, and negative inputs clamp to zero, so 3725.9 becomes
        // 3725 and -3 becomes 0.
        val safeSeconds = totalSeconds.toInt().coerceAtLeast(0)
        val hours = safeSeconds / 3600
        val minutes = (safeSeconds % 3600) / 60
        val seconds = safeSeconds % 60
        // Hours appear only when nonzero: 3725 seconds gives "1:02:05", while 65 seconds gives
        // "01:05".
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

}
