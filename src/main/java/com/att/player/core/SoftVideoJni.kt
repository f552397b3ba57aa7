/*
 * Declares native software video decoding: create returns a handle, send submits a packet with
 * timestamps and keyframe flag, receive writes into dst and fills meta, and flush and destroy
 * follow.
 */
package com.att.player.core

import java.nio.ByteBuffer

/** 软件视频解码 native 接口 */
internal object SoftVideoJni {
    init {
        NativeCore.ensureLoaded()
    }

    external fun create(params: LongArray, extradata: ByteArray?): Long

    external fun destroy(handle: Long)

    external fun send(
        handle: Long, data: ByteArray?, ptsUs: Long, dtsUs: Long, durationUs: Long, keyframe: Boolean,
    ): Int

    external fun receive(handle: Long, dst: ByteBuffer?, meta: LongArray): Int

    external fun flush(handle: Long)
}
