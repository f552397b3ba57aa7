/*
 * Script payload for one rule, with non-null strings; keys absent from the JSON become empty
 * strings.
 */
package com.pelrarix.bwandroidvideo.externalsource.rulemode

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleScriptDto(
    val id: String = "",
    val version: String = "",
    val script: String = "",
)
