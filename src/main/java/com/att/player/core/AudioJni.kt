/*
 * Declares native audio decoder calls around a Long handle: create returns it, decode feeds
 * packets with timestamps and trim counts, receive returns bytes and fills meta, and destroy frees
 * the handle.
 */
package com.att.player.core

/** 音频解码 native 接口 */
internal object AudioJni {
    init {
        NativeCore.ensureLoaded()
    }

    external fun create(params: LongArray, extradata: ByteArray?, sampleRate: Int, channels: Int): Long

    external fun destroy(handle: Long)

    external fun reset(handle: Long)

    external fun drain(handle: Long)

    external fun decode(
        handle: Long, data: ByteArray?, ptsUs: Long, dtsUs: Long, durationUs: Long,
        skipStart: Int, skipEnd: Int,
    )

    external fun receive(handle: Long, meta: LongArray): ByteArray?
}
