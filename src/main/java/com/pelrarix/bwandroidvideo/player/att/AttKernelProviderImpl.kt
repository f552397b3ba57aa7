package com.pelrarix.bwandroidvideo.player.att

import android.content.Context
import com.att.player.ATTLogFileMirror
import com.att.player.ATTMediaSource
import com.att.player.ATTPreloader
import com.shuyu.gsyvideoplayer.player.IPlayerManager
import java.io.File
import java.io.IOException

/**
 * [AttKernelProvider] backed by the ATT player library: registers [AttPlayerManager]
 * and forwards preload and log-mirror calls to the vendor API.
 */
internal class AttKernelProviderImpl : AttKernelProvider {

    override val managerClass: Class<out IPlayerManager> = AttPlayerManager::class.java

    override fun preload(context: Context, url: String, headers: Map<String, String>) {
        // Non-http(s) URLs return before the preloader is fetched, so nothing is warmed or queued
        // for them.
        if (!AttKernelCodes.supportsUrl(url)) return
        val preloader = ATTPreloader.get(context)
        // Warm-up and preload receive the same URL and headers, and warm-up runs first.
        preloader.warmUp(url, headers)
        preloader.preload(ATTMediaSource(url, headers))
    }

    override fun cancelPreload(context: Context, url: String) {
        // This call is not gated by supportsUrl, so cancel reaches the preloader for any URL.
        ATTPreloader.get(context).cancel(url)
    }

    // Mirrors vendor logs into [file] through the vendor's ATTLogFileMirror.
    @Throws(IOException::class, InterruptedException::class)
    override fun startLogMirror(file: File) {
        ATTLogFileMirror.start(file, true)
    }

    @Throws(InterruptedException::class)
    override fun stopLogMirror() {
        ATTLogFileMirror.stop()
    }
}
