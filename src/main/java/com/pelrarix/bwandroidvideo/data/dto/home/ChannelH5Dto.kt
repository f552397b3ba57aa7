/*
 * Carries a page id, path, layout and several colour and status-bar strings for a channel, each
 * read from the JSON key named in its @Json annotation, or from the property name for layout.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so any subset of keys, including an empty
 * object, parses; Moshi uses ChannelH5DtoJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
public data class ChannelH5Dto(
  @Json(name = "h5_page_id")
  public val h5PageId: Int? = null,
  @Json(name = "h5_path")
  public val h5Path: String? = null,
  public val layout: String? = null,
  @Json(name = "bg_color")
  public val bgColor: String? = null,
  @Json(name = "header_bg_color")
  public val headerBgColor: String? = null,
  @Json(name = "search_bg_color")
  public val searchBgColor: String? = null,
  @Json(name = "search_tint_color")
  public val searchTintColor: String? = null,
  @Json(name = "icon_tint_color")
  public val iconTintColor: String? = null,
  @Json(name = "search_placeholder_color")
  public val searchPlaceholderColor: String? = null,
  @Json(name = "status_bar")
  public val statusBar: String? = null,
  @Json(name = "tab_selected_color")
  public val tabSelectedColor: String? = null,
  @Json(name = "tab_unselected_color")
  public val tabUnselectedColor: String? = null,
)
