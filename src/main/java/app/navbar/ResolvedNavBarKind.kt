package app.navbar

import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfigOrigin
import com.pelrarix.bwandroidvideo.core.model.home.ResolvedNavBar

/** No bar at all: the NONE style, or a config whose origin is unknown. */
val ResolvedNavBar.isNone: Boolean
    get() = navBar.style == ChannelNavBarStyle.NONE || origin == ChannelUiConfigOrigin.UNKNOWN

/** A tab bar: the TABS style with at least one tab. */
val ResolvedNavBar.isTabs: Boolean
    get() = !isNone && navBar.style == ChannelNavBarStyle.TABS && navBar.tabs.isNotEmpty()
