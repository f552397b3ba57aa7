package com.pelrarix.bwandroidvideo.core.model.profilelayout

/**
 * 广告位位置类型。
 */
enum class ProfileAdPosition {
    /** 横幅广告位。 */
    BANNER,
    /** 信息流广告位。 */
    FEED,
}
