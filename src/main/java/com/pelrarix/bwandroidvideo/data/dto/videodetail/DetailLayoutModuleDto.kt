/*
 * Settings for one layout module; each field defaults to null except props, which defaults to an
 * all-null props object.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

data class DetailLayoutModuleDto(
    val id: String? = null,
    val type: String? = null,
    val visible: Boolean? = null,
    val marginTop: Double? = null,
    val props: DetailModulePropsDto = DetailModulePropsDto(),
)
