package app.membership

import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import kotlinx.coroutines.flow.first

/**
 * FetchUserCoroutine：拉取昵称、头像与当前积分。
 */
internal suspend fun MembershipRepository.FetchUserCoroutine(): MembershipUser? {
    // 依次读取用户 profile 与备用昵称。
    val profile = session.primaryUserFlow.first() as UserProfile? ?: return null
    // This is read only once a profile exists; with no profile the function has already returned
    // null.
    // The account name (flow 2) stands in for a blank nickname.
    val fallbackNickname = session.tertiaryUserFlow.first() as String?
    val nickname = profile.nickname?.trim()
    val avatar = profile.avatar?.trim()
    val credits = profile.points
    val fallback = fallbackNickname?.trim().orEmpty()
    // The name order is the trimmed nickname, then the trimmed fallback, then "". For example, "
    // " and " x " give "x".
    val name = nickname?.takeIf { it.isNotEmpty() }
        ?: fallback.takeIf { it.isNotEmpty() }
        ?: ""
    // A blank avatar becomes null.
    return MembershipUser(
        nickname = name,
        avatarUrl = avatar?.takeIf { it.isNotEmpty() },
        points = credits
    )
}
