/*
 * Holds optional header and tab colors plus a status bar style for a channel header. Every field
 * defaults to null, so any subset may be given.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelHeaderTheme(
    val headerBgColor: Int? = null,
    val searchBgColor: Int? = null,
    val searchTintColor: Int? = null,
    val iconTintColor: Int? = null,
    val searchPlaceholderColor: Int? = null,
    val statusBar: ActivityStatusBarStyle? = null,
    val tabSelectedColor: Int? = null,
    val tabUnselectedColor: Int? = null,
)
