package com.pelrarix.bwandroidvideo.ui

import android.content.Context
import android.content.Intent
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute

/**
 * An Intent that brings up [MainActivity] on the tab of [route]. MainActivity is singleTask, so a
 * running instance gets it in onNewIntent and reads "extra_tab_route" in handleTabIntent; the
 * route strings are the ones handleTabIntent maps back. Routes it has no string for (channel,
 * activity page, web view) just open MainActivity.
 */
fun mainTabIntent(context: Context, route: AppTabRoute): Intent {
    val intent = Intent(context, MainActivity::class.java)
    val key = when (route) {
        AppTabRoute.Home -> "home"
        AppTabRoute.TellaTo -> "short_drama"
        AppTabRoute.JalriZa -> "good_film"
        AppTabRoute.Invite -> "invite"
        AppTabRoute.PlaylistSquare -> "playlist_square"
        AppTabRoute.Profile -> "profile"
        else -> null
    }
    if (key != null) intent.putExtra("extra_tab_route", key)
    return intent
}
