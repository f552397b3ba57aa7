/*
 * Holds one H5 channel page setup; only h5Path lacks a default, and the annotation has Moshi use
 * ChannelH5ConfigJsonAdapter.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelH5Config(
    val pageId: Int = 0,
    val h5Path: String,
    val bgColor: Int? = null,
    val layout: H5ChannelLayout = H5ChannelLayout.IMMERSIVE,
    val header: ChannelHeaderTheme = ChannelHeaderTheme(),
)
