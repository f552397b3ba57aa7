/*
 * Immutable bundle of a user's profile, tab statistics and the dynamic, rating and barrage lists.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

data class UserDetailPageData(
    val profile: UserDetailProfile,
    val tabStats: UserDetailTabStats,
    val dynamics: List<UserDynamicItem>,
    val ratings: List<UserRatingItem>,
    val barrages: List<UserBarrageItem>
)
