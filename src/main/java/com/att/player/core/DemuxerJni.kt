/*
 * Declares native demuxer calls. create wraps a DemuxSource and returns the handle every other
 * call takes; readPacket returns packet bytes and fills meta, and the track calls take a video or
 * audio flag.
 */
package com.att.player.core

/** 解复用 native 接口 */
internal object DemuxerJni {
    init {
        NativeCore.ensureLoaded()
    }

    external fun create(source: DemuxSource, seekable: Boolean): Long

    external fun abort(handle: Long)

    external fun destroy(handle: Long)

    external fun open(handle: Long)

    external fun reopen(handle: Long)

    external fun seek(handle: Long, targetUs: Long)

    external fun readPacket(handle: Long, meta: LongArray): ByteArray?

    external fun trackExtradata(handle: Long, video: Boolean): ByteArray?

    external fun trackParams(handle: Long, video: Boolean): LongArray?

    external fun infoLongs(handle: Long): LongArray

    external fun infoStrings(handle: Long): Array<String>
}
