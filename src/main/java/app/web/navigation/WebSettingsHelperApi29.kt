package app.web.navigation

import android.os.Build
import android.webkit.WebSettings
import androidx.annotation.RequiresApi

/** The API 29 to 32 form of [WebSettingsHelper.applyApi33]: forced dark mode is switched off. */
object WebSettingsHelperApi29 {

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.Q)
    @JvmStatic
    fun applyApi29(settings: WebSettings) {
        settings.forceDark = WebSettings.FORCE_DARK_OFF
    }
}
