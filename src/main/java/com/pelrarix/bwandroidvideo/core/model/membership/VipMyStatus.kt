/*
 * Holds VIP state as two flags, an expiry value, and a nullable level id and name.
 */
package com.pelrarix.bwandroidvideo.core.model.membership

data class VipMyStatus(
    val isVip: Boolean,
    val isPermanent: Boolean,
    val expireAtSec: Long,
    val vipLevelId: Int?,
    val vipLevelName: String?,
)
