/*
 * Loads the bwadsign native library once, on first use, and passes the application context to its
 * JNI functions.
 */
package com.pelrarix.bwandroidvideo.core.ad.taku

import android.content.Context
import log.AppLog

/** 读取内置 TakU 签名 so；无可用 so 或调用失败时返回空 */
internal object TakuNativeSign {
    /**
     * A failed load is logged and leaves this false for the life of the process, so later calls
     * return an empty string without trying again.
     */
    private val available by lazy {
        runCatching { System.loadLibrary("bwadsign") }
            .onFailure { AppLog.tree.log() }
            .isSuccess
    }

    fun certMd5(context: Context): String =
        if (!available) "" else runCatching { nativeCertMd5(context.applicationContext) }.getOrDefault("")

    fun customData(context: Context): String =
        if (!available) "" else runCatching { nativeCustomData(context.applicationContext) }.getOrDefault("")

    private external fun nativeCertMd5(context: Context): String
    private external fun nativeCustomData(context: Context): String
}
