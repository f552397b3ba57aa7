/*
 * Enumerates the home-page entry groups by their raw strings.
 */
package com.pelrarix.bwandroidvideo.core.model.message

/**
 * 消息首页分组入口类型
 * - [INTERACTION]：互动消息
 * - [BROADCAST]：广播消息
 */
enum class MessageEntryType(val raw: String) {
    INTERACTION("interaction"),
    BROADCAST("broadcast"),
    ;

    companion object {
        /**
         * Exact, case-sensitive match; null or an unknown string gives null.
         */
        fun fromRaw(raw: String?): MessageEntryType? = entries.firstOrNull { it.raw == raw }
    }
}
