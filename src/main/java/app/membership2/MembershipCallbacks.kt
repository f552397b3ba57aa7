/*
 * Handles two activity-level events for the membership screen. Any returned activity result,
 * whatever its code, tells the presenter the user came back from login. Scroll changes drive the
 * top bar background opacity.
 */
package app.membership2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity

class MembershipCallbacks(
    private val activity: MembershipActivity,
) : ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener {
    override fun onActivityResult(result: ActivityResult) {
        activity.presenter.onReturnFromLogin()
    }

    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Fade the top bar background in as the content scrolls.
        with(activity.binding.membershipTopBar) {
            // Opacity grows linearly with scroll up to the bar height; e.g. scrollY 60 with a 120
            // px bar gives 0.5, and anything past 120 stays at 1.
            val alpha = (scrollY.toFloat() / topBarHeight).coerceIn(0f, 1f)
            // Only writes on change, so repeated scroll events at full opacity touch no view.
            if (alpha != backgroundAlpha) {
                backgroundAlpha = alpha
                binding.topBarBackground.alpha = alpha
            }
        }
    }
}
