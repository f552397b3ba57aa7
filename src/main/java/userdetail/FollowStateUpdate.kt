/*
 * Sends a follow or unfollow request, then either copies the returned follower count and following
 * flag into the presenter's profile or restores the profile passed in and shows an error.
 */
package userdetail

import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailProfile

internal suspend fun UserDetailPresenter.updateFollowState(
    originalProfile: UserDetailProfile,
    nextFollowed: Boolean,
) {
    repository.setFollowing(originalProfile.userId, nextFollowed)
        .onSuccess { result ->
            val followed = result ?: return@onSuccess

            // The copy is made from the current profile, not originalProfile. A null result or a
            // null profile leaves both state and view unchanged.
            val updatedProfile = profile?.copy(
                followersCount = followed.followersCount,
                isFollowing = followed.isFollowing,
            )
            profile = updatedProfile
            updatedProfile?.let { attachedView?.updateProfile(it) }
        }
        .onFailure { e ->
            // Restore the profile shown before the follow request.
            profile = originalProfile
            attachedView?.updateProfile(originalProfile)
            attachedView?.showError(AppUtils.getErrorMessage(e))
        }
}
