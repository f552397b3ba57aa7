package com.pelrarix.bwandroidvideo.core.model.app

/**
 * One notice with its HTML body.
 */
data class NoticeDetail(
  val id: Int,
  val title: String,
  val contentHtml: String,
  val createdAtMillis: Long,
)
