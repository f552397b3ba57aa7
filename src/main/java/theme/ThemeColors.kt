package theme

import android.content.Context
import android.content.res.Configuration
import androidx.core.content.ContextCompat

/** Colour resources read for a chosen day or night look, whatever the system's mode. */
object ThemeColors {
    /** Resolves [colorRes] from the -night resources when [night] is true, else from the day ones. */
    fun resolveColor(context: Context, colorRes: Int, night: Boolean): Int {
        val config = Configuration(context.resources.configuration)
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
            if (night) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        return ContextCompat.getColor(context.createConfigurationContext(config), colorRes)
    }
}
