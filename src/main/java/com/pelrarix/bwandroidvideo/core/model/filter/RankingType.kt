/*
 * Immutable value for one ranking type; data class equality compares all four fields.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

data class RankingType(
    val id: String,
    val name: String,
    val sortDescription: String,
    val showsHotValue: Boolean,
)
