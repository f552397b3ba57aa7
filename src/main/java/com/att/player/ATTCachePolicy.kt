package com.att.player

/** 介质缓存策略。 */
public enum class ATTCachePolicy {
    /** 磁盘 LRU 缓存（默认）。 */
    DISK_LRU,

    /** 不使用磁盘缓存。 */
    NONE,
}
