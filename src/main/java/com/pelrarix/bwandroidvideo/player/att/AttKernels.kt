package com.pelrarix.bwandroidvideo.player.att

import com.shuyu.gsyvideoplayer.player.PlayerFactory
import logging.ErrorSink

/**
 * GSY-side ATT kernel registration gate: lazily creates the ATT provider by reflection
 * and reports whether the ATT player manager is the current play manager.
 */
object AttKernels {

    private const val IMPL_FQCN = "com.pelrarix.bwandroidvideo.player.att.AttKernelProviderImpl"

    val enabled: Boolean get() = true // kill switch

    /**
     * Lazy creation is attempted once per process. If it fails, provider stays null, and isActive
     * reports false with no retry.
     */
    val provider: AttKernelProvider? by lazy { createProvider() }

    private fun createProvider(): AttKernelProvider? {
        if (!enabled) return null
        // A construction failure is logged and turned into null rather than thrown to callers.
        return runCatching {
            Class.forName(IMPL_FQCN).getDeclaredConstructor().newInstance() as AttKernelProvider
        }.onFailure { ErrorSink.log() }.getOrNull()

    }

    /**
     * True when a provider exists and its manager class is the current GSY play manager.
     */
    val isActive: Boolean
        get() = provider?.managerClass?.isInstance(PlayerFactory.getPlayManager()) == true

}
