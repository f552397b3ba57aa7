/*
 * Immutable value holding play and download flags, their need-permission flags, trySeeSeconds and
 * showAdvert.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

data class PlayPermission(
    val canPlay: Boolean,
    val canDownload: Boolean,
    val canTrySee: Boolean,
    val needPlayPermission: Boolean,
    val needDownloadPermission: Boolean,
    val trySeeSeconds: Int,
    val showAdvert: Boolean
)
