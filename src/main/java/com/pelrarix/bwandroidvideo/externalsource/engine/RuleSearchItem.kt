/*
 * Holds one search result as a data class whose strings default to empty and whose score and hits
 * default to null when omitted.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleSearchItem(
  val title: String = "",
  val href: String = "",
  val pic: String = "",
  val text: String = "",
  val text2: String = "",
  val score: Double? = null,
  val hits: Double? = null,
  val year: String = "",
  val category: String = "",
  val area: String = "",
  val actor: String = "",
  val description: String = "",
)
