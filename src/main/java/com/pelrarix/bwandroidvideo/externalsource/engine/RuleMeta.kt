/*
 * Holds a rule's summary fields as an immutable Moshi-serializable value, where every field
 * defaults to empty, false or zero.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleMeta(
    public val id: String = "",
    public val name: String = "",
    public val baseUrl: String = "",
    public val kind: String = "",
    public val participateInMainSearch: Boolean = false,
    public val parserCount: Int = 0,
    public val hasDetailRequest: Boolean = false
)
