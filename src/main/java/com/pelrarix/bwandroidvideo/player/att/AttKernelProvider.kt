package com.pelrarix.bwandroidvideo.player.att

import android.content.Context
import com.shuyu.gsyvideoplayer.player.IPlayerManager
import java.io.File
import java.io.IOException

/**
 * Runtime bridge to the ATT kernel, instantiated reflectively by [AttKernels].
 */
interface AttKernelProvider {

    /** GSY player-manager class registered to [com.shuyu.gsyvideoplayer.player.PlayerFactory]. */
    val managerClass: Class<out IPlayerManager>

    /** Warm up and preload [url] with [headers]. */
    fun preload(context: Context, url: String, headers: Map<String, String>)

    /** Cancel a pending [preload] of [url]. */
    fun cancelPreload(context: Context, url: String)

    /**
     * Begin mirroring vendor logs into [file]. Default no-op.
     */
    @Throws(IOException::class, InterruptedException::class)
    fun startLogMirror(file: File) {}

    /** Stop log mirroring. Default no-op. */
    @Throws(InterruptedException::class)
    fun stopLogMirror() {}
}
