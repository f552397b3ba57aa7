/*
 * Pairs a channel nav bar with its origin, which defaults to CHANNEL.
 */
package com.pelrarix.bwandroidvideo.core.model.home

data class ResolvedNavBar(
    val navBar: ChannelNavBar = ChannelNavBar(),
    val origin: ChannelUiConfigOrigin = ChannelUiConfigOrigin.CHANNEL
)
