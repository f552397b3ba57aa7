package app.banner2

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment

/**
 * Opens the side drawer on the page [pageId]; the drawer reads it from its "page_id" argument.
 * Uses the tag and the activity lookup MainActivity finds the drawer by (a fragment's context is a
 * wrapper of its activity). Does nothing outside a FragmentActivity.
 */
fun openSideDrawer(context: Context, pageId: String) {
    val activity = e_2.j(context) ?: return
    val drawer = SideDrawerDialogFragment()
    drawer.arguments = Bundle().apply { putString("page_id", pageId) }
    drawer.show(activity.supportFragmentManager, "side_drawer")
}
