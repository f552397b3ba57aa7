/*
 * Models a detail-action icon as either a set of themed images or one tintable URL.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/** 按钮 icon：Full=按日夜/选中态区分的整图；Tint=单一可着色图标。 */
sealed interface DetailActionIcon {
    data class Full(
        val light: String,
        val dark: String,
        val lightSelected: String? = null,
        val darkSelected: String? = null,
    ) : DetailActionIcon {
        /**
         * The selected image wins only when its URL exists. For example, night with selected true
         * and darkSelected null falls through to dark.
         */
        fun url(night: Boolean, selected: Boolean): String = when {
            night && selected && darkSelected != null -> darkSelected
            night -> dark
            selected && lightSelected != null -> lightSelected
            else -> light
        }
    }

    data class Tint(val url: String) : DetailActionIcon
}
