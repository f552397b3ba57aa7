package com.pelrarix.bwandroidvideo.core.network.origin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** `data` 节点 */
@JsonClass(generateAdapter = true)
data class ServiceDomainsData(
    @Json(name = "domain_file") val domainFile: String? = null,
)
