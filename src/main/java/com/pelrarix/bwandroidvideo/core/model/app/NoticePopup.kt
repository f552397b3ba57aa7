package com.pelrarix.bwandroidvideo.core.model.app

/**
 * A notice popup. [contentVer] is the version of the popup content.
 */
data class NoticePopup(
  val id: Int,
  val title: String,
  val intro: String,
  val coverUrl: String?,
  val contentVer: Int,
  val frequency: NoticeFrequency,
  val hasDetail: Boolean,
) {
  /** Key that changes exactly when id or contentVer changes. */
  val displayKey: String get() = "$id.$contentVer"
}
