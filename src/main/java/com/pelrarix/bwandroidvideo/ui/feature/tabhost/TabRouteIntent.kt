package com.pelrarix.bwandroidvideo.ui.feature.tabhost

import android.content.Context
import android.content.Intent
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute

/**
 * An Intent that brings the main screen forward on the tab of [route]. MainActivity reads the
 * "extra_tab_route" name in handleTabIntent; routes without a fixed name (channel, activity page,
 * web view) carry no extra and just bring the main screen forward.
 */
fun tabRouteIntent(context: Context, route: AppTabRoute): Intent {
    // Named by class name: MainActivity joins every part and is built last.
    val intent = Intent().setClassName(context, "com.pelrarix.bwandroidvideo.MainActivity")
    // The running main screen is reused, so the route arrives through onNewIntent.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    val name = when (route) {
        AppTabRoute.Home -> "home"
        AppTabRoute.TellaTo -> "short_drama"
        AppTabRoute.JalriZa -> "good_film"
        AppTabRoute.Invite -> "invite"
        AppTabRoute.PlaylistSquare -> "playlist_square"
        AppTabRoute.Profile -> "profile"
        else -> null
    }
    if (name != null) intent.putExtra("extra_tab_route", name)
    return intent
}
