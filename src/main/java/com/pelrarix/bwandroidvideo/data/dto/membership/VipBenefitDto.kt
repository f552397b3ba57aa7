/*
 * One benefit's icon, title and subtitle from JSON; absent fields become null.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipBenefitDto(
    val icon: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
)
