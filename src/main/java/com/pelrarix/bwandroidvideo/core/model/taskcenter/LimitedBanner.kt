/*
 * A banner's label and text, keyed by an Int id, with an endAt Long.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class LimitedBanner(
    val id: Int,
    val label: String,
    val title: String,
    val subtitle: String,
    val endAt: Long,
)
