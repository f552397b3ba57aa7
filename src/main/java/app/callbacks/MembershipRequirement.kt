package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab

/**
 * One-shot layout listener from [PagesController.schedulePaddingUpdate]: at the list's next layout
 * it removes itself and adjusts the tab's bottom padding with the fresh heights.
 */
class MembershipRequirement(
    private val controller: PagesController,
    private val tab: UserDetailTab,
    private val list: RecyclerView,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        list.removeOnLayoutChangeListener(this)
        controller.adjustBottomPadding(tab, list)
    }
}
