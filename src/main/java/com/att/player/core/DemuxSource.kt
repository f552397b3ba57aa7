/*
 * Byte source the native demuxer pulls from; subclasses supply reads into a ByteBuffer, seeking,
 * total size, extradata and the current error.
 */
package com.att.player.core

import com.att.player.ATTPlayerError

import java.nio.ByteBuffer

/**
 * native 解复用器的数据源：read / seek / totalSize 由 native 回调。
 */
internal abstract class DemuxSource {
    abstract fun read(dst: ByteBuffer): Int
    abstract fun isSeekable(): Boolean
    abstract fun seek(offset: Long): Boolean
    abstract fun totalSize(): Long
    abstract fun extradata(): ByteArray?
    abstract fun error(): ATTPlayerError?
}
