package com.pelrarix.bwandroidvideo.core.model.profilelayout

/**
 * 「我的」页版式状态。
 */
data class ProfileLayoutState(
    /** 当前版式；可为 null。 */
    val layout: ProfileLayout?,
)
