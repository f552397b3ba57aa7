/*
 * Holds the optional header colours and status-bar style for one activity, keyed by a required
 * activityId. toHeaderTheme copies every field except activityId into a ChannelHeaderTheme.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelActivityTheme(
    val activityId: Int,
    val headerBgColor: Int? = null,
    val searchBgColor: Int? = null,
    val searchTintColor: Int? = null,
    val iconTintColor: Int? = null,
    val searchPlaceholderColor: Int? = null,
    val statusBar: ActivityStatusBarStyle? = null,
    val tabSelectedColor: Int? = null,
    val tabUnselectedColor: Int? = null
) {
    /**
     * Each field is passed by name, so a null colour stays null and does not take any
     * ChannelHeaderTheme default.
     */
    fun toHeaderTheme(): ChannelHeaderTheme = ChannelHeaderTheme(
        headerBgColor = headerBgColor,
        searchBgColor = searchBgColor,
        searchTintColor = searchTintColor,
        iconTintColor = iconTintColor,
        searchPlaceholderColor = searchPlaceholderColor,
        statusBar = statusBar,
        tabSelectedColor = tabSelectedColor,
        tabUnselectedColor = tabUnselectedColor
    )
}
