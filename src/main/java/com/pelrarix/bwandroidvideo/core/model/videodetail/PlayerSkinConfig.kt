package com.pelrarix.bwandroidvideo.core.model.videodetail

import androidx.annotation.ColorInt

// 播放器皮肤配置模型
data class PlayerSkinConfig(
    @ColorInt
    val traceColor: Int?,             // 播放器进度条已播放部分颜色
    @ColorInt
    val dragColors: List<Int>,        // 播放器进度条拖拽颜色列表
    @ColorInt
    val thumbColor: Int?,             // 播放器进度条拖拽圆点颜色
    val thumbImageUrl: String         // 播放器进度条拖拽图片地址
)
