/*
 * Response for an update check. Every field has a default, so a response missing any key still
 * parses, with hasUpdate false and the other fields null.
 */
package com.pelrarix.bwandroidvideo.data.dto.appupdate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpdateInfoDto(
    @Json(name = "has_update") val hasUpdate: Boolean = false,
    @Json(name = "update_mode") val updateMode: Int? = null,
    @Json(name = "version_name") val versionName: String? = null,
    @Json(name = "download_url") val downloadUrl: String? = null,
    @Json(name = "update_title") val updateTitle: String? = null,
    @Json(name = "update_log") val updateLog: String? = null,
    @Json(name = "package_size") val packageSize: Long? = null,
)
