/*
 * Handles clicks on the appearance screen according to the action code given at construction: code
 * 0 shows a coming-soon toast, and any other code finishes the activity.
 */
package appearance

import android.view.View
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity
import app.network.client.showToast

internal class AppearanceClickListener(
    private val activity: AppearanceActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            Action.MORE -> showToast(activity, R.string.toast_coming_soon)
            // 其余动作一律关闭页面。
            else -> activity.finish()
        }
    }

    private object Action {
        const val MORE: Int = 0
    }
}
