package app.consent

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.session2.OriginHolder
import app.storage2.PersistenceClient
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The privacy-consent gate: on the first run the user accepts or declines the privacy terms, and
 * the decision is kept by [consentManager]. Whatever needs consent (analytics, the ad SDK) is
 * started through [request], which runs it only once the terms are accepted.
 */
class ConsentHolder @Inject constructor(private val consentManager: PersistenceClient) {

    fun request(activity: AppCompatActivity, onAccepted: () -> Unit) {
        activity.lifecycleScope.launch {
            val store = consentManager.persistence
            when (store.decision()) {
                true -> onAccepted()
                false -> Unit
                null -> {
                    val dialog = AlertDialog.Builder(activity)
                        .setTitle(R.string.privacy_title)
                        .setMessage(R.string.privacy_consent_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.privacy_consent_accept) { _, _ ->
                            activity.lifecycleScope.launch { store.decide(true); onAccepted() }
                        }
                        .setNegativeButton(R.string.privacy_consent_decline) { _, _ ->
                            activity.lifecycleScope.launch { store.decide(false) }
                        }
                        .setNeutralButton(R.string.settings_privacy_policy, null)
                        .show()
                    // The policy page opens over the dialog, which stays until the user decides.
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                        activity.startActivity(
                            Intent(activity, SettingsWebPageActivity::class.java)
                                .putExtra("extra_title", activity.getString(R.string.settings_privacy_policy))
                                .putExtra("extra_url", (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + "/api/v1/privacy_agreement_view")
                        )
                    }
                }
            }
        }
    }
}
