/*
 * Pairs a VIP level with its packages; absent keys stay null.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipPlanDto(
    val level: VipLevelDto? = null,
    val packages: List<VipPackageDto>? = null,
)
