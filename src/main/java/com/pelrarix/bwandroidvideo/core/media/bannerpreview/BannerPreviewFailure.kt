package com.pelrarix.bwandroidvideo.core.media.bannerpreview

/**
 * Why a banner preview clip stopped: the file itself cannot be played, or a passing fault that
 * may go away on a later try.
 */
enum class BannerPreviewFailure {
    CONTENT_BROKEN,
    TRANSIENT,
}
