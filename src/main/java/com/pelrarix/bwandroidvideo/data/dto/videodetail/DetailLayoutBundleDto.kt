/*
 * Carries layout data: a version, an unchanged flag, a global layout id, string-keyed layout maps,
 * category aliases and an untyped preview, all with defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

data class DetailLayoutBundleDto(
    val version: String? = null,
    val unchanged: Boolean = false,
    val globalLayoutId: String? = null,
    val layouts: Map<String, Any?> = emptyMap(),
    val categoryLayouts: Map<String, String> = emptyMap(),
    val vodLayouts: Map<String, String> = emptyMap(),
    val categoryAliases: List<DetailCategoryAliasDto> = emptyList(),
    val preview: Any? = null,
)
