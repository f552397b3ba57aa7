/*
 * Category record with a required numeric id and a name.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleCategory(
    val id: Int,
    val name: String
)
