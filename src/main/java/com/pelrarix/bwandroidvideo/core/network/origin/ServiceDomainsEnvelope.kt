/*
 * Response wrapper: non-null integer code defaulting to 0, optional payload.
 */
package com.pelrarix.bwandroidvideo.core.network.origin

import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class ServiceDomainsEnvelope(
    val code: Int = 0,
    val data: ServiceDomainsData? = null,
)
