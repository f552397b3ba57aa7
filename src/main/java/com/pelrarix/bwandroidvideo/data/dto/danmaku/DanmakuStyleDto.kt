/*
 * Holds one danmaku style entry read from JSON by a Moshi-generated adapter, with defaults filling
 * any absent field. Two computed properties derive rendering inputs: effectiveKind picks a style
 * kind from kind, frameImage and colorType, and frameImageUrl turns frameImage into an absolute
 * URL using whatever origin OriginHolder holds when it is read. Both are recomputed on every
 * access and store nothing.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.session2.OriginHolder

/**
 * 弹幕样式目录项 DTO。
 *
 *   - [kind]、[color]、[colorType]、[shadow]、[border]、[frameImage]、[frameSlice] 描述弹幕气泡样式；
 *   - 边框图 [frameImage] 可能是相对路径，也可能已含 scheme——由 [frameImageUrl] 统一做绝对化；
 *   - [price]、[tagText]、[owned]、[locked] 等描述样式的获取与选择状态。
 */
@JsonClass(generateAdapter = true)
data class DanmakuStyleDto(
    val id: Int = 0,
    val name: String = "",
    val code: String? = null,
    val kind: String = "",
    val color: String = "#FFFFFF",
    @Json(name = "color_type") val colorType: Int = 0,
    val shadow: String? = null,
    val border: String? = null,
    @Json(name = "frame_image") val frameImage: String? = null,
    @Json(name = "frame_slice") val frameSlice: String? = null,
    @Json(name = "badge_image") val badgeImage: String? = null,
    @Json(name = "badge_text") val badgeText: String? = null,
    @Json(name = "badge_color") val badgeColor: String? = null,
    @Json(name = "access_type") val accessType: Int = 1,
    @Json(name = "vip_level_id") val vipLevelId: Int? = null,
    @Json(name = "vip_level_name") val vipLevelName: String? = null,
    val price: Int? = null,
    @Json(name = "scope_type") val scopeType: Int? = null,
    @Json(name = "scope_ids") val scopeIds: String? = null,
    val tag: String? = null,
    @Json(name = "tag_text") val tagText: String? = null,
    val owned: Boolean? = null,
    val locked: Boolean? = null,
    val sort: Int? = null,
    val status: Int? = null,
    @Json(name = "effect_type") val effectType: Int? = null,
    val animation: String? = null,
) {
    /** 归一化 kind（兜底 solid / image / gradient）。 */
    val effectiveKind: String
        get() = when {
            // A non-blank kind always wins and is only lowercased, not trimmed, so "Gradient"
            // becomes "gradient".
            kind.isNullOrBlank().not() -> kind.lowercase()
            // Reached only when kind is blank; any non-blank frame image gives "image" even if
            // colorType is 2 or 3.
            frameImage.isNullOrBlank().not() -> "image"
            // Every other colorType, including the default 0, falls through to "solid".
            colorType == 2 || colorType == 3 -> "gradient"
            else -> "solid"
        }

    /**
     * 空白值返回 null；否则去掉首尾空白，非 http(s) 开头的相对路径加上 [OriginHolder] 的 origin 前缀
     * （origin 缺失时使用占位地址）。
     */
    val frameImageUrl: String?
        get() = frameImage
            ?.takeIf { !it.isBlank() }
            ?.let { image ->
                val trimmed = image.trim()
                // The input was already rejected if blank, so trimmed is non-empty by this point.
                when {
                    trimmed.isEmpty() -> ""
                    trimmed.startsWith("http://") || trimmed.startsWith("https://") -> trimmed
                    else -> (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + trimmed
                }
            }
}
