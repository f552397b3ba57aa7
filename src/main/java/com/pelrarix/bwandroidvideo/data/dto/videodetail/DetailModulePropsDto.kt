/*
 * Holds a module's optional settings, which are boolean display flags, an icon size, a button list
 * and text fields; every one is nullable and defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

data class DetailModulePropsDto(
    val showRating: Boolean? = null,
    val showHeat: Boolean? = null,
    val showTags: Boolean? = null,
    val showIntroEntry: Boolean? = null,
    val showLabel: Boolean? = null,
    val iconSize: Double? = null,
    val buttons: List<DetailActionButtonDto>? = null,
    val position: String? = null,
    val title: String? = null,
    val hint: String? = null,
)
