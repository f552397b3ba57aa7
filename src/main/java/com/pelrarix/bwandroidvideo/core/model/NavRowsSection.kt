package com.pelrarix.bwandroidvideo.core.model

/**
 * 导航行承载单元：单条或多条导航。
 */
data class NavRowsSection(
  val style: NavRowsStyle = NavRowsStyle.LIST,
  val items: List<KingKongItem> = emptyList(),
)
