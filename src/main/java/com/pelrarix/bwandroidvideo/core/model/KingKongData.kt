package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

/**
 * KingKong 区块数据
 */
@JsonClass(generateAdapter = true)
data class KingKongData(
    val config: KingKongConfig = KingKongConfig(),
    val items: List<KingKongItem> = emptyList(),
) {
    /**
     * 根据 config.style 判断当前布局样式
     */
    val style: KingKongStyle
        get() = KingKongStyle.fromRaw(config.style)
}
