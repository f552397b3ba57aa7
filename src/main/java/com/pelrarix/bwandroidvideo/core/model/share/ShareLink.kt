package com.pelrarix.bwandroidvideo.core.model.share

/**
 * A resolved share destination. A QR code is available only when [url] is present.
 */
data class ShareLink(
    val url: String?,
    val title: String,
    val desc: String,
    val expireAt: Long,
) {
    val hasQrCode: Boolean get() = url != null

    companion object {
        /**
         * Empty link: url is null, so hasQrCode is false.
         */
        val NONE = ShareLink(url = null, title = "", desc = "", expireAt = 0L)
    }
}
