/*
 * Resolves API kind strings by exact, case-sensitive comparison with each apiValue, so "Gradient"
 * falls back to SOLID.
 */
package com.pelrarix.bwandroidvideo.core.model.danmaku

/** 弹幕颜色类型；未知值回退 [SOLID]。 */
enum class DanmakuKind(val apiValue: String) {
    SOLID("solid"),
    GRADIENT("gradient"),
    IMAGE("image");

    companion object {
        fun fromApi(value: String): DanmakuKind =
            entries.firstOrNull { it.apiValue == value } ?: SOLID
    }
}
