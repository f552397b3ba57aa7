package com.pelrarix.bwandroidvideo.core.model.caltelix

/**
 * 一个颜色槽位：日间 [light] 必填（ARGB int），[dark] 为可选深色配色。
 */
data class AppTabColorSpec(
    val light: Int,
    val dark: Int?,
) {
    /** 按日夜取色：夜间优先用 [dark]，无则回退 [light]。 */
    fun resolve(night: Boolean): Int = if (night) dark ?: light else light
}
