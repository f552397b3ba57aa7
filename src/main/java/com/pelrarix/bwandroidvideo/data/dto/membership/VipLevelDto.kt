/*
 * JSON model of one VIP level. The numeric id and level default to 0 and every other field
 * defaults to null. vip_tag, theme_color and accent_color are renamed, and benefits nests
 * VipBenefitDto entries.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipLevelDto(
    val id: Int = 0,
    val name: String? = null,
    val code: String? = null,
    val level: Int = 0,
    val icon: String? = null,
    val color: String? = null,
    val badge: String? = null,
    val description: String? = null,
    @Json(name = "vip_tag") val calriVio: CalriVioDto? = null,
    @Json(name = "theme_color") val themeColor: String? = null,
    @Json(name = "accent_color") val accentColor: String? = null,
    val benefits: List<VipBenefitDto>? = null,
)
