/*
 * A ranking label made of a type string and a value string.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

data class RankingLabel(
    val type: String,
    val value: String,
)
