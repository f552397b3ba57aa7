package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 视频权限信息模型
 * 包含播放权限、下载权限和试看权限相关配置
 */
@JsonClass(generateAdapter = true)
data class PermissionInfoDto(
    @Json(name = "play_permission") val playPermission: Int = 0,

    @Json(name = "download_permission") val downloadPermission: Int = 0,

    @Json(name = "trysee_permission") val tryseePermission: Int = 0,

    @Json(name = "play_need_permission") val playNeedPermission: Int = 0,

    @Json(name = "download_need_permission") val downloadNeedPermission: Int = 0,

    val trysee: String = "0",

    @Json(name = "load_advert") val loadAdvert: Int = 0
)
