package com.pelrarix.bwandroidvideo.core.model.videodetail

import androidx.annotation.ColorInt

/**
 * 视频详情页主题配置。
 */
data class VideoDetailThemeConfig(
    // 全屏背景色
    @ColorInt val background: Int,

    // 底部 tabs 颜色
    @ColorInt val tabSelected: Int,
    @ColorInt val tabUnselected: Int,
    @ColorInt val tabIndicator: Int,

    // 信息区域文字颜色
    @ColorInt val title: Int,
    @ColorInt val synopsis: Int,

    // 缩略信息条（pill）
    @ColorInt val pillBg: Int,
    @ColorInt val pillText: Int,

    // 分集表头 + 分集卡片
    @ColorInt val episodeHeader: Int,
    @ColorInt val subtextFaint: Int,
    @ColorInt val episodeBg: Int,
    @ColorInt val episodeText: Int,
    @ColorInt val episodeSelectedBg: Int,
    @ColorInt val episodeSelectedText: Int,

    // 功能按钮（图标 + 文字）
    @ColorInt val actionTint: Int,
    @ColorInt val actionLabel: Int,
    // 功能按钮选中态颜色
    @ColorInt val actionSelectedTint: Int,

    // 推荐栏
    // 推荐栏 section 标题
    @ColorInt val recommendTitle: Int,
    // 推荐内容卡片：主标题 / 副标题
    @ColorInt val recommendCardTitle: Int,
    @ColorInt val recommendCardSubtitle: Int,

    // 标题图 / 装饰图
    val titleImageUrl: String,
    val decorationImageUrl: String,

    // 全屏背景图，默认为空
    val backgroundImageUrl: String = "",
)
