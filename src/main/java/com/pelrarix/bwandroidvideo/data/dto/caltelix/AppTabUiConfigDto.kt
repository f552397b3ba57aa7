/*
 * Holds the tab UI configuration, whose only property, drawer, defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppTabUiConfigDto(
    val drawer: AppTabDrawerDto? = null
)
