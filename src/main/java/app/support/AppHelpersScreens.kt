package app.support

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerController
import app.blur.header.BlurHeaderHost
import app.blur.header.BlurHeaderState
import app.home.channel.HomeScrollAnchor
import app.home.channel.LoadMoreFooterController
import app.home.channel.ScrollAnchorUtils
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity

// AppHelpers' helpers that reach screens and home controllers, kept apart from AppHelpers so that
// file does not wait on them; callers still write AppHelpers.createLoginIntent(context).

fun AppHelpers.Companion.createLoginIntent(context: Context): Intent =
    Intent(context, LoginActivity::class.java)

fun AppHelpers.Companion.applyTopInset(
    view: View,
    topMargin: Int,
    footer: LoadMoreFooterController?,
    sizer: BlurHeaderHost?,
    banner: BannerController?,
) {
    val recyclerView = view.findViewById<View>(2131363928) as RecyclerView?
    if (recyclerView != null && recyclerView.paddingTop != topMargin) {
        // The scroll state is captured before the padding changes, because the new padding
        // shifts the content.
        val topState = ScrollAnchorUtils.computeAnchorState(ScrollAnchorUtils.captureScrollAnchor(recyclerView))
        recyclerView.setPadding(recyclerView.paddingLeft, topMargin, recyclerView.paddingRight, recyclerView.paddingBottom)
        // Keep the list pinned to the top when it was there before the padding change.
        if (topState.atTop) {
            ScrollAnchorUtils.restoreScrollAnchor(recyclerView, HomeScrollAnchor.ZERO)
        }
    }
    // Either of two header ids may be present, and the first one found wins.
    val header: View? = view.findViewById(2131364860) ?: view.findViewById(2131364859)
    if (header != null) {
        val params = header.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null && params.topMargin != topMargin) {
            params.topMargin = topMargin
            header.layoutParams = params
        }
    }
    val background = view.findViewById<View>(2131362264)
    // The background is resized only for a positive inset. A zero or negative inset leaves
    // its height alone.
    if (background != null && topMargin > 0) {
        val resources = view.resources
        val contentTop = resources.getDimensionPixelSize(2131166177) + topMargin
        val height = resources.getDimensionPixelSize(2131165355) + contentTop
        val layoutParams = background.layoutParams
        if (layoutParams != null && layoutParams.height != height) {
            layoutParams.height = height
            background.layoutParams = layoutParams
        }
    }
    if (footer != null) {
        footer.topInset = topMargin
        footer.refreshHeader?.setHeaderPadding(topMargin)
    }
    if (sizer != null) {
        val state = sizer.state as BlurHeaderState
        // A negative inset is treated as 0 for the header height.
        state.headerView.selfHeightPx = if (topMargin < 0) 0 else topMargin
    }
    // The banner is relaid out only when its inset actually changes.
    if (banner != null && banner.listTopPadding != topMargin) {
        banner.listTopPadding = topMargin
        banner.layoutGeometry()
    }
}
