package com.att.player.core

import decoder.CoreErrorCode

/**
 * native att::CoreError 对应的异常：codeValue 映射为 CoreErrorCode，找不到对应项即抛 IllegalStateException。
 */
internal class CoreException(
    codeValue: Int, message: String, avError: Int,
) : Exception(message) {
    /**
     * Resolved at construction, so an unknown code throws IllegalStateException in place of this
     * exception.
     */
    val errorCode: CoreErrorCode = CoreErrorCode.entries.firstOrNull { it.code == codeValue }
        ?: error("CoreErrorCode $codeValue 与 native att::CoreError 未同步")

    /**
     * Only DECODE_FAILED and INVALID_ARGUMENT are not recoverable.
     */
    val isRecoverable: Boolean
        get() = errorCode != CoreErrorCode.DECODE_FAILED && errorCode != CoreErrorCode.INVALID_ARGUMENT

    /** Whether the error ends decoding, rather than failing one packet (DECODE_FAILED, INVALID_DATA). */
    fun isFatal(): Boolean = errorCode != CoreErrorCode.DECODE_FAILED && errorCode != CoreErrorCode.INVALID_DATA
}
