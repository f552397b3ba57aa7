/*
 * Fetches two license texts through e_2.w on the IO dispatcher, then, back on the caller's
 * context, joins them after the header into the activity's license text view. Blank parts are
 * dropped, so no empty section sits between separators.
 */
package licenses

import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.databinding.ActivityOpenSourceLicensesBinding
import com.pelrarix.bwandroidvideo.ui.feature.settings.licenses.OpenSourceLicensesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LicenseTextBinder(
    private val activity: OpenSourceLicensesActivity,
    private val headerText: String,
) {
    suspend fun bind() {
        // Both reads run in one IO block, and the view is written only after that block returns.
        val (lgpl, apache) = withContext(Dispatchers.IO) {
            e_2.w(activity.assets, "licenses/LGPL-2.1.txt") to
                e_2.w(activity.assets, "licenses/APACHE-2.0.txt")
        }
        (activity.binding as ActivityOpenSourceLicensesBinding).licenseText.text = listOf(headerText, lgpl, apache)
            .filter { it.isNotBlank() }
            .joinToString("\n\n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n\n")
    }
}
