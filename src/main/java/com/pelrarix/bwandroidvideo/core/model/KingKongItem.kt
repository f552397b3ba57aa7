package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

/**
 * KingKong 入口项
 *
 * @property id 项ID
 * @property title 标题
 * @property iconUrl 图标URL（普通模式）
 * @property iconUrlDark 图标URL（深色模式）
 * @property backgroundColor 背景色
 * @property targetType 目标类型
 * @property targetId 目标ID
 * @property h5Path H5 路径
 * @property sort 排序
 */
@JsonClass(generateAdapter = true)
data class KingKongItem(
    val id: String = "",
    val title: String = "",
    val iconUrl: String = "",
    val iconUrlDark: String = "",
    val backgroundColor: String = "",
    val targetType: String = "",
    val targetId: String = "",
    val h5Path: String = "",
    val sort: Int = 0,
)
