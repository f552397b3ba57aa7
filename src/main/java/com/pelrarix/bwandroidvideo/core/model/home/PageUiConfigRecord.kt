/*
 * Pairs a page id with an optional channel UI config for Moshi JSON.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageUiConfigRecord(
    val pageId: String,
    val uiConfig: ChannelUiConfig? = null
)
