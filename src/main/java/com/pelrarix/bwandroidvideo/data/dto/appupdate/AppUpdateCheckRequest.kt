/*
 * Request body for an update check: sends the app's version name, with platform defaulting to
 * "android".
 */
package com.pelrarix.bwandroidvideo.data.dto.appupdate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpdateCheckRequest(
    @Json(name = "platform") val platform: String = "android",
    @Json(name = "version_name") val versionName: String,
)
