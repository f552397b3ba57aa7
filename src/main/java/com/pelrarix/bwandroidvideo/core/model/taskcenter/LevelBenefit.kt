/*
 * One level's benefit items, flagged as the current or the next level.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class LevelBenefit(
    val level: Int,
    val title: String,
    val items: List<String>,
    val isCurrent: Boolean,
    val isNext: Boolean,
)
