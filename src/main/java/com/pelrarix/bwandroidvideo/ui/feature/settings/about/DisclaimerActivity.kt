package com.pelrarix.bwandroidvideo.ui.feature.settings.about

import android.content.Context
import android.content.Intent
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity

/**
 * Opens the disclaimer in the settings web page, like the agreement pages: the path follows the
 * "/api/v1/<page>_view" form of the user and privacy agreement pages.
 */
object DisclaimerActivity {
    fun createIntent(context: Context): Intent =
        Intent(context, SettingsWebPageActivity::class.java)
            .putExtra("extra_title", context.getString(R.string.about_disclaimer))
            .putExtra(
                "extra_url",
                (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + "/api/v1/disclaimer_view",
            )
}
