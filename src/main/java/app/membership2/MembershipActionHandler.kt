/*
 * No-argument callback that runs one membership screen action, picked by the kind code fixed at
 * construction: 0 closes the screen, 1 starts a purchase, 2 toggles agreement, 3 opens the user
 * agreement web page, and any other value asks the presenter to retry.
 */
package app.membership2

import android.content.Intent
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity
import app.session2.OriginHolder

class MembershipActionHandler(
    private val activity: MembershipActivity,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()

            1 -> activity.presenter.onPurchaseClicked()

            2 -> activity.presenter.onAgreementToggled()

            3 -> {
                val title = activity.getString(2131887063)
                val origin = OriginHolder.origin
                // A null origin falls back to a fixed invalid host, so a URL is still built and
                // passed on.
                val url = (origin ?: "http://service-origin-unavailable.invalid")
                    .plus("/api/v1/user_agreement_view")
                activity.startActivity(
                    Intent(activity, SettingsWebPageActivity::class.java)
                        .putExtra("extra_title", title)
                        .putExtra("extra_url", url),
                )
            }

            else -> activity.presenter.retry()
        }
    }
}
