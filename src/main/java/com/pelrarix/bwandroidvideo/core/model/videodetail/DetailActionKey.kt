/*
 * Lists the detail-page actions, each with a fixed lowercase wire string.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

enum class DetailActionKey(val wire: String) {
    RECOMMEND("recommend"),
    FOLLOW("follow"),
    DOWNLOAD("download"),
    SWITCH_SOURCE("switch_source"),
    SEARCH("search"),
    WATCH_TOGETHER("watch_together"),
}
