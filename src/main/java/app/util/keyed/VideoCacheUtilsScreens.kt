package app.util.keyed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5CanvasActivity
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity
import sourcedialog.SourceSelectDialog
import sourceselect.BannerPreviewHost
import sourceselect.X_2
import uihelpers.UiHelpers
import video.player.holder.PlayerHolder

// VideoCacheUtils' helpers that reach screens (the source picker, the membership, playlist and H5
// page launchers) and the player holder slot, kept apart from VideoCacheUtils so that file does
// not wait on them; callers still write VideoCacheUtils.openH5Page(context, path, title) with the
// function imported.

@JvmField
var cacheStore: PlayerHolder? = null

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

// Shows the source picker, or a toast when there is nothing to pick.
fun VideoCacheUtils.Companion.showSourceSelector(activity: FragmentActivity, host: BannerPreviewHost) {
    val sources = host.sourceList()
    // With no sources, a custom-view toast is shown instead of the dialog.
    if (sources.isEmpty()) {
        val message = activity.getString(2131887950)
        val view = LayoutInflater.from(activity).inflate(2131559340, null, false)
        (view.findViewById<View>(2131365965) as TextView).text = message
        val offset = activity.resources.getDimensionPixelOffset(2131165329)
        val toast = Toast(activity.applicationContext)
        toast.view = view
        UiHelpers.showToast(toast, 0, 81, 0, offset)
        return
    }
    val decorHeight = activity.window.decorView.height
    // Before layout the decor view reports height 0, so the display height is used
    // instead. The dialog gets 60% of it: 2000 px gives 1200.
    val height = decorHeight.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
    SourceSelectDialog.show(
        activity,
        sources,
        host.selectedIndex(),
        (height * 0.6f).toInt(),
        X_2(host, 2),
        coil3.network.b(17),
    )
}
