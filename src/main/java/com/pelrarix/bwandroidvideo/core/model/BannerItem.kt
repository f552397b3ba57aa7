/*
 * Holds one banner entry as decoded from JSON, with defaults on every field so absent keys still
 * yield an item, plus an immersive-card check derived from the card type.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerItem(
    val id: Long = 0,
    val imageUrl: String = "",
    val title: String = "",
    val subTitle: String = "",
    val sort: Int = 0,
    val targetType: String = "",
    val targetId: String = "",
    val h5Path: String? = null,
    val html: String? = null,
    val previewVideoUrl: String? = null,
    val cardType: BannerCardType? = null,
    val titleIconUrl: String? = null,
    val titleIconWidthDp: Int = DEFAULT_TITLE_ICON_WIDTH_DP,
    val topBgColorHex: String? = null,
    val bottomBgColorHex: String? = null,
    val bgTintEnabled: Boolean = true,
    val bgTintAlpha: Int = OPAQUE_ALPHA,
) {
    /**
     * Recomputed on each read, so a null cardType counts as not immersive.
     */
    val isImmersiveCard: Boolean get() = cardType == BannerCardType.IMMERSIVE

    companion object {
        const val DEFAULT_TITLE_ICON_WIDTH_DP: Int = 76
        /**
         * Nothing in this class clamps titleIconWidthDp to these two values.
         */
        const val MIN_TITLE_ICON_WIDTH_DP: Int = 20
        const val MAX_TITLE_ICON_WIDTH_DP: Int = 360
        /**
         * Default for bgTintAlpha: 255 is the top of the 8-bit alpha range, meaning fully opaque.
         */
        const val OPAQUE_ALPHA: Int = 255
    }
}
