package app.util.keyed

import android.content.Context
import android.content.Intent
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5CanvasActivity
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity

// VideoCacheUtils' helpers that reach screens (the membership, playlist and H5 page launchers),
// kept apart from VideoCacheUtils so that file does not wait on them (the player holder slot and
// the source picker wait in VideoCacheUtilsPicker.kt); callers still write
// VideoCacheUtils.openH5Page(context, path, title) with the function imported.

fun VideoCacheUtils.Companion.membershipIntent(context: Context): Intent = Intent(context, MembershipActivity::class.java)

fun VideoCacheUtils.Companion.openPlaylistDetail(context: Context, playlistId: Long) {
    context.startActivity(Intent(context, PlaylistDetailActivity::class.java).putExtra("playlist_id", playlistId))
}

// Only site-relative paths ("/..." but not "//...") are opened.
fun VideoCacheUtils.Companion.openH5Page(context: Context, h5Path: String, title: String?) {
    // The path is trimmed before checking, so " /x " opens "/x". Paths starting with "//"
    // would be read as a host, so they are rejected. Empty input and paths without a
    // leading slash do nothing.
    val path = h5Path.trim()
        .takeIf { it.isNotEmpty() }
        ?.takeIf { it.startsWith("/") && !it.startsWith("//") }
        ?: return
    context.startActivity(
        Intent(context, H5CanvasActivity::class.java)
            .putExtra("extra_h5_path", path)
            .putExtra("extra_title", title ?: ""),
    )
}
