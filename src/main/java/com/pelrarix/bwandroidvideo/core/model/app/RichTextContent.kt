package com.pelrarix.bwandroidvideo.core.model.app

/**
 * A title and HTML pair.
 */
data class RichTextContent(
  val title: String,
  val html: String,
)
