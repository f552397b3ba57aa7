package com.pelrarix.bwandroidvideo.core.model.profilelayout

/**
 * 网格（每行 [perRow] 项）。
 */
data class ProfileGrid(
    val perRow: Int,
    val items: List<ProfileEntry>,
)
