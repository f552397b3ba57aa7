/*
 * Holds a resolved page UI config with its origin, channel name and activity theme.
 */
package com.pelrarix.bwandroidvideo.core.model.home

data class PageConfigResolution(
    val uiConfig: ChannelUiConfig? = null,
    val origin: ChannelUiConfigOrigin = ChannelUiConfigOrigin.UNKNOWN,
    val channelName: String = "",
    val activityTheme: ChannelActivityTheme? = null
)
