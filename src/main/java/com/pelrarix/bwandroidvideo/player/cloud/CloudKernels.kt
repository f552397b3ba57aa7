package com.pelrarix.bwandroidvideo.player.cloud

import logging.ErrorSink

/**
 * Resolves [CloudKernelProvider] by fully-qualified class name, so this
 * file has no compile-time reference to the implementation. Resolves to
 * null while [enabled] is false or when the implementation can't be
 * instantiated.
 */
object CloudKernels {

    private const val IMPL_FQCN =
        "com.pelrarix.bwandroidvideo.player.cloud.CloudKernelProviderImpl"

    /**
     * While this returns false, provider is null and the implementation class is never loaded.
     */
    val enabled: Boolean
        get() = false

    val provider: CloudKernelProvider? by lazy {
        if (!enabled) {
            return@lazy null
        }
        runCatching {
            // Needs a no-arg constructor. Any failure, a bad cast included, is logged and kept as
            // null by lazy, with no retry.
            Class.forName(IMPL_FQCN).getDeclaredConstructor().newInstance() as CloudKernelProvider
        }.onFailure {
            ErrorSink.d()
        }.getOrNull()
    }
}
