/*
 * Routes a click on the picker screen by its kind: BACK finishes the activity, and SUBMIT sends
 * the activity's selected item to its presenter, doing nothing when no item is selected.
 */
package app.avatar

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerActivity

class AvatarClickListener(
    private val activity: AvatarPickerActivity,
    private val kind: Kind,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            Kind.BACK -> {
                activity.finish()
            }
            Kind.SUBMIT -> {
                activity.selectedItem?.let { activity.presenter.submit(it) }
            }
        }
    }

    enum class Kind { BACK, SUBMIT }
}
