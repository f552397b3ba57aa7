/*
 * Closes the set of tab destinations, letting a when over them be exhaustive.
 */
package com.pelrarix.bwandroidvideo.core.model.caltelix

sealed interface AppTabRoute {
    data object Home : AppTabRoute

    data object TellaTo : AppTabRoute

    data object JalriZa : AppTabRoute

    data object PlaylistSquare : AppTabRoute

    data object Invite : AppTabRoute

    data object Profile : AppTabRoute

    /**
     * Data classes compare by value, so routes with equal arguments are equal.
     */
    data class Channel(
        val channelId: String,
    ) : AppTabRoute

    data class ActivityPage(
        val activityId: Int,
    ) : AppTabRoute

    data class Webview(
        val url: String,
        val title: String?,
    ) : AppTabRoute
}
