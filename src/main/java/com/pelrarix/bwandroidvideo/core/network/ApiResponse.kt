package com.pelrarix.bwandroidvideo.core.network

import com.squareup.moshi.JsonClass

/** Response wrapper for the API. `code == 1` indicates success. */
@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?,
    val total: Int? = null,
) {
    /**
     * Any code other than 1, including 0, counts as failure.
     */
    val isSuccess: Boolean get() = code == 1
}
