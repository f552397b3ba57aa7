/*
 * Maps raw strings to nav row styles by exact, case-sensitive match. Any other string, including
 * "List", yields LIST.
 */
package com.pelrarix.bwandroidvideo.core.model

/**
 * 导航行的形态标签。
 *
 * - [LIST]：横向条目（默认）。
 * - [ENTRY]：入口项。
 */
enum class NavRowsStyle(
  val raw: String,
) {
  LIST("list"),
  ENTRY("entry"),
  ;

  companion object {
    fun fromRaw(raw: String): NavRowsStyle = entries.firstOrNull { it.raw == raw } ?: LIST
  }
}
