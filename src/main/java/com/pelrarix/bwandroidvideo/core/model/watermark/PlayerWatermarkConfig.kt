package com.pelrarix.bwandroidvideo.core.model.watermark

/**
 * 播放器水印配置.
 *
 *  - content 为 null → 不显示水印.
 *  - scopes 为空 → [isEnabled] 直接 false, 即使有内容.
 */
data class PlayerWatermarkConfig(
    val content: WatermarkContent?,
    val alpha: Float,
    val size: WatermarkSize,
    val scopes: Set<WatermarkScope>
) {
    /** 有内容且 scopes 非空时水印才显示. */
    val isEnabled: Boolean get() = content != null && scopes.isNotEmpty()

    /**
     * Both null content and empty scopes make isEnabled false here.
     */
    companion object {
        /** 不显示任何水印的配置. */
        val DISABLED = PlayerWatermarkConfig(
            content = null,
            alpha = 0.60f,
            size = WatermarkSize.MEDIUM,
            scopes = emptySet()
        )

        // Percentage form of the 0.60f alpha that DISABLED uses: 60 / 100 = 0.60.
        const val DEFAULT_OPACITY = 60
    }
}
