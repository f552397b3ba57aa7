package com.pelrarix.bwandroidvideo.core.model.profilelayout

import com.pelrarix.bwandroidvideo.core.model.apppage.AppPageTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionIcon

/**
 * 「我的」版式中的单个条目。
 */
data class ProfileEntry(
    val id: String,
    val title: String,
    val subtitle: String, // 行内副标题。
    val icon: DetailActionIcon?,
    /** 跳转目标类型键；与 [targetId] 一起解析内置图标。 */
    val targetType: String,
    /** 目标 ID。 */
    val targetId: String,
) {
    /** 内置图标由目标键决定；仅在无自定义 `icon` 时才有值。 */
    val builtinIcon: AppPageTarget?
        get() = if (icon == null) AppPageTarget.builtinIconTarget(targetType, targetId) else null
}
