/*
 * Models the configurable blocks of a video detail page as a closed set of immutable data-class
 * variants, so a `when` over DetailModule can cover every kind without an else branch. Each
 * variant shares an id and an optional top margin, then adds its own settings; every Boolean
 * toggle defaults to true and every optional text or size defaults to null.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 可装载的详情模块。每个模块除内容开关外还带一个独立的 [marginTopDp]（dp）。
 */
sealed interface DetailModule {
    /**
     * Required in every variant with no default; because the variants are data classes, id takes
     * part in equals, so two otherwise identical modules with different ids compare unequal.
     */
    val id: String
    /** 该模块前面的额外间距（dp）；可为 null。 */
    val marginTopDp: Int?

    /** 广告位容器：[position] 指明广告放在哪一槽。 */
    data class AdSlot(override val id: String, override val marginTopDp: Int? = null, val position: DetailAdPosition) : DetailModule

    /** 标题区（评分 · 热度 · 标签 · 简介入口 各自可开关）。 */
    data class TitleInfo(
        override val id: String,
        override val marginTopDp: Int? = null,
        val showRating: Boolean = true,
        val showHeat: Boolean = true,
        val showTags: Boolean = true,
        val showIntroEntry: Boolean = true,
    ) : DetailModule

    /** 操作栏。 */
    data class ActionBar(
        override val id: String,
        override val marginTopDp: Int? = null,
        val showLabel: Boolean = true,
        /** 操作按钮图标大小（dp）；可为 null。 */
        val iconSizeDp: Int? = null,
        /** 留哪些按钮、按什么顺序；默认 [DetailLayout.DEFAULT_BUTTONS]。 */
        val buttons: List<DetailActionButton> = DetailLayout.DEFAULT_BUTTONS,
    ) : DetailModule

    /** 分集。 */
    data class Episodes(override val id: String, override val marginTopDp: Int? = null) : DetailModule

    /** 源列表。 */
    data class Sources(
        override val id: String,
        override val marginTopDp: Int? = null,
        /** 来源标题；可为 null。 */
        val title: String? = null,
        /** 来源说明提示文案；可为 null。 */
        val hint: String? = null,
    ) : DetailModule

    /** 推荐。 */
    data class Recommend(
        override val id: String,
        override val marginTopDp: Int? = null,
        /** 标题；可为 null。 */
        val title: String? = null,
    ) : DetailModule
}
