/*
 * Holds a follow flag together with a follower count.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

data class UserFollowState(
    val isFollowing: Boolean,
    val followersCount: Int,
)
