package com.pelrarix.bwandroidvideo.ui.feature.settings.about

import android.content.Context
import android.content.Intent
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity

/**
 * Opens the user agreement in the settings web page, as the membership screen does: the page
 * under the adopted origin, or a host under the reserved .invalid domain while none is adopted.
 */
object AgreementActivity {
    fun createIntent(context: Context): Intent =
        Intent(context, SettingsWebPageActivity::class.java)
            .putExtra("extra_title", context.getString(R.string.about_user_agreement))
            .putExtra(
                "extra_url",
                (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + "/api/v1/user_agreement_view",
            )
}
