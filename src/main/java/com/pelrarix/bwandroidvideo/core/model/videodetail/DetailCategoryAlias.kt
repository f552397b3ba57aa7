/*
 * Maps one numeric type id to a list of alias names.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

data class DetailCategoryAlias(
    val typeId: Int,
    val names: List<String>,
)
