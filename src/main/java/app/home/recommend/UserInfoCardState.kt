/*
 * Holds the profile shown on the user card and its id; the no-argument form is an empty profile
 * with no id.
 */
package app.home.recommend

import com.pelrarix.bwandroidvideo.core.model.UserProfile

data class UserInfoCardState(
    val user: UserProfile,
    val userId: Long?,
) {
    constructor() : this(
        user = UserProfile(),
        userId = null,
    )
}
