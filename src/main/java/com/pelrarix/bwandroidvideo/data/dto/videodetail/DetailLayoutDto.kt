package com.pelrarix.bwandroidvideo.data.dto.videodetail

/**
 * 详情页布局配置 DTO。
 */
data class DetailLayoutDto(
    val layoutId: String? = null,
    val name: String? = null,
    val version: Int? = null,
    val tabs: List<DetailLayoutTabDto>? = null,
    val modules: List<DetailLayoutModuleDto>? = null,
)
