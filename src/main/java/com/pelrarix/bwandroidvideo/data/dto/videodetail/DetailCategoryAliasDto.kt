/*
 * Links a nullable type id to a list of names; both values must be given.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

data class DetailCategoryAliasDto(
    val typeId: Int?,
    val names: List<String>,
)
