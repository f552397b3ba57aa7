/*
 * A ranking category made of a string id and a name.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

data class RankingCategoryItem(
    val id: String,
    val name: String,
)
