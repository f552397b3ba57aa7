package app.banner2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment

/**
 * Opens the side drawer on the page [pageId]; the drawer reads it from its "page_id" argument.
 * Uses the tag MainActivity looks the drawer up by. Does nothing outside a FragmentActivity.
 */
fun openSideDrawer(context: Context, pageId: String) {
    val activity = context as? FragmentActivity ?: return
    val drawer = SideDrawerDialogFragment()
    drawer.arguments = Bundle().apply { putString("page_id", pageId) }
    drawer.show(activity.supportFragmentManager, "side_drawer")
}
