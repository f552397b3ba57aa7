package com.pelrarix.bwandroidvideo.core.network.origin

import com.squareup.moshi.JsonClass

/** `data` 节点 */
@JsonClass(generateAdapter = true)
data class ProbeData(val app: String? = null)
