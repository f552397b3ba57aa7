package com.pelrarix.bwandroidvideo.core.model.profilelayout

/** VIP 条目。 */
data class ProfileVipEntry(
    val id: String,
    val title: String,
    val subtitle: String?,
    val targetType: String = "",
    val targetId: String = "",
)
