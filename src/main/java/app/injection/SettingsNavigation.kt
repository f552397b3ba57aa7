/*
 * Runs one settings navigation step, picked by an integer action, when it is invoked as a
 * no-argument function. Each code from 0 through 9 starts a different settings screen from the
 * stored activity. Code 1 also builds the privacy page's title from resources and its address from
 * OriginHolder. Any other code shows a message instead of navigating.
 */
package app.injection

import android.content.Intent
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.account.AccountInfoActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.DownloadUploadSettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.playerror.PlaybackErrorLogActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.StorageActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity

class SettingsNavigation(
    private val activity: SettingsActivity,
    private val action: Int,
) : Function0<Unit> {
    override fun invoke() {
        with(activity) {
            // Codes outside 0 to 9, such as 10 or -1, reach the last branch, which passes one
            // resource id to showMessage both as a raw id and as its resolved string.
            when (action) {
                0 -> startActivity(Intent(this, StorageActivity::class.java))
                1 -> startActivity(
                    Intent(this, SettingsWebPageActivity::class.java)
                        .putExtra("extra_title", this.getString(R.string.settings_privacy_policy))
                        .putExtra(
                            "extra_url",
                            (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + "/api/v1/privacy_agreement_view",
                        )
                )

                2 -> startActivity(Intent(this, HelpFeedbackActivity::class.java))
                3 -> startActivity(Intent(this, PlaybackErrorLogActivity::class.java))
                4 -> startActivity(Intent(this, AccountInfoActivity::class.java))
                5 -> startActivity(Intent(this, AboutActivity::class.java))
                6 -> startActivity(Intent(this, DeviceManagementActivity::class.java))
                7 -> startActivity(Intent(this, AppearanceActivity::class.java))
                8 -> startActivity(Intent(this, PlaybackSettingsActivity::class.java))
                9 -> startActivity(Intent(this, DownloadUploadSettingsActivity::class.java))
                else -> showMessage(2131886368, this.getString(2131886368))
            }
        }
    }
}
