/*
 * Closes the region picker: type 0 without a result, any other type with the selection returned as
 * "result_region".
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.RegionPickerActivity

class RegionPickerClickListener(
    private val activity: RegionPickerActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            else -> {
                // Choosing the default region returns "" instead of its name, so the default is
                // stored as no region.
                val result = if (activity.selectedRegion == activity.defaultRegion) "" else activity.selectedRegion
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("result_region", result))

                activity.finish()
            }
        }
    }
}
