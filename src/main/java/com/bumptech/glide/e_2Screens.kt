package com.bumptech.glide

import androidx.core.view.WindowInsetsControllerCompat
import com.pelrarix.bwandroidvideo.ui.base.BaseFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment

// e_2's dark-mode request helper, which reaches into the tab host screen; kept apart from e_2 so
// it does not wait on TabHostFragment. Callers still write e_2.y(fragment, true) with this
// function imported.

fun e_2.Companion.y(fragment: BaseFragment<*>, requestDark: Boolean) {
    var parent = fragment.parentFragment
    while (parent != null) {
        if (parent is TabHostFragment) {
            val host = parent
            val requesters = host.forcedDarkState.identitySet
            val wasActive = requesters.isNotEmpty()
            if (requestDark) {
                requesters.add(fragment)
            } else {
                requesters.remove(fragment)
            }
            // Only react when the first request arrives or the last one goes away.
            if (requesters.isNotEmpty() != wasActive && host.binding != null) {
                val active = requesters.isNotEmpty()
                host.barLayout?.forcedDark = active
                val window = host.activity?.window
                if (window != null) {
                    WindowInsetsControllerCompat(window, window.decorView)
                        .setAppearanceLightNavigationBars(
                            !(active || (host.resources.configuration.uiMode and 0x30) == 32)
                        )
                }
            }
            return
        }
        parent = parent.parentFragment
    }
}
