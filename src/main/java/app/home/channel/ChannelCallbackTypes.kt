package app.home.channel

import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelContract

// The shapes the channel list's callbacks are read as.

/** Gives the current Context (or Activity) when invoked. */
typealias ContextSupplier = () -> Any?

/** Takes a banner; returns Unit or, for the container lookup, its FrameLayout. */
typealias BannerHandler = (Any?) -> Any?

/** Takes a start position and an optional end (or value). */
typealias RangeCallback = (Any?, Any?) -> Any?

/** The channel presenter the list forwards its actions to. */
typealias HomeChannelCallbacks = HomeChannelContract.Presenter
