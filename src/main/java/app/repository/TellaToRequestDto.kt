package app.repository

import com.squareup.moshi.Json

/** Body of the short-drama list request: the page after [cursor] (0 for the first), of [pageSize] items. */
data class TellaToRequestDto(
    val cursor: Long,
    @Json(name = "page_size") val pageSize: Int,
    val category: String?,
)
