/*
 * Describes a channel background: a required type with optional colour, gradient and image
 * strings, and a status bar that defaults to non-immersive LIGHT.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelBackgroundConfig(
    val type: ChannelBackgroundType,
    val color: String? = null,
    val gradientStart: String? = null,
    val gradientEnd: String? = null,
    val imageUrl: String? = null,
    val immersiveStatusBar: Boolean = false,
    val statusBarStyle: ActivityStatusBarStyle = ActivityStatusBarStyle.LIGHT
)
