package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 整包详情页布局配置。
 *
 * @property version 配置版本。
 * @property globalLayoutId 全局默认布局 ID。
 * @property layouts 布局 ID 到 [DetailLayout] 的映射。
 * @property categoryLayouts 分类 ID 到布局 ID 的映射。
 * @property vodLayouts 视频 ID 到布局 ID 的映射。
 * @property categoryAliases 分类别名列表。
 */
data class DetailLayoutBundle(
    val version: String,
    val globalLayoutId: String? = null,
    val layouts: Map<String, DetailLayout> = emptyMap(),
    val categoryLayouts: Map<Int, String> = emptyMap(),
    val vodLayouts: Map<Long, String> = emptyMap(),
    val categoryAliases: List<DetailCategoryAlias> = emptyList()
)
