/*
 * The six native screens that a channel action can open.
 */
package com.pelrarix.bwandroidvideo.core.model.home

/**
 * 原生页面跳转目标。常量名会被持久化（ChannelActionJsonAdapter），改名会让已存数据失效。
 */
enum class NativePageTarget {
    HISTORY,
    VIP,
    PROFILE,
    DOWNLOAD,
    FEEDBACK,
    SETTINGS,
}
