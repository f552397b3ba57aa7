package com.pelrarix.bwandroidvideo.core.model.profilelayout

/**
 * 「我的」页版式及其版本。
 *
 * @property version 版式版本串。
 * @property layout 版式；可为 null。
 */
data class ProfileLayoutBundle(
    val version: String,
    val layout: ProfileLayout?,
)
