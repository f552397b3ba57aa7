/*
 * Converts raw pay-channel strings into channels and records whether payment was made with points.
 */
package com.pelrarix.bwandroidvideo.core.model.order

enum class VipOrderPayChannel(
    val raw: String,
    val isPoints: Boolean,
) {
    /**
     * POINTS is the only entry whose isPoints flag is true.
     */
    POINTS(raw = "points", isPoints = true),
    APPLE(raw = "apple", isPoints = false),
    GOOGLE(raw = "google", isPoints = false),
    ALIPAY(raw = "alipay", isPoints = false),
    WECHAT(raw = "wechat", isPoints = false),
    UNKNOWN(raw = "unknown", isPoints = false),
    ;

    companion object {
        fun fromRaw(raw: String?): VipOrderPayChannel {
            // The match is exact and case-sensitive, so null or any unlisted string yields
            // UNKNOWN.
            return entries.firstOrNull { it.raw == raw } ?: UNKNOWN
        }
    }
}
