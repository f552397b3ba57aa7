package app.web.navigation

import android.os.Build
import android.webkit.WebSettings
import androidx.annotation.RequiresApi

/**
 * Settings that only exist from API 33: the page keeps its own colours, the WebView does not darken
 * it on its own in dark mode.
 */
object WebSettingsHelper {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun applyApi33(settings: WebSettings) {
        settings.isAlgorithmicDarkeningAllowed = false
    }
}
