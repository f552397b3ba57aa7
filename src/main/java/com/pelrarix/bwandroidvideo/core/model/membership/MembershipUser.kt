/*
 * Immutable member profile: nickname, nullable avatar URL and integer point total.
 */
package com.pelrarix.bwandroidvideo.core.model.membership

data class MembershipUser(
    val nickname: String,
    val avatarUrl: String?,
    val points: Int,
)
