/*
 * Lists two share scenes, each paired with its lowercase wire string.
 */
package com.pelrarix.bwandroidvideo.core.model.share

enum class ShareScene(val wire: String) {
    PLAYER("player"),
    SHORT_DRAMA("short_drama"),
}
