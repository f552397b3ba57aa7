/*
 * Declares detail-page ad slots by wire string; only one slot is defined.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/** 详情页广告位枚举。 */
enum class DetailAdPosition(val wire: String) {
    DETAIL_FEED("detail_feed"),
}
