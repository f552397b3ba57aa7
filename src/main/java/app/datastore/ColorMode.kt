package app.datastore

import androidx.appcompat.app.AppCompatDelegate

/**
 * Colour mode of the app. [key] is what AppearancePreferences stores under colorModeKey;
 * [nightMode] is the AppCompatDelegate night mode it applies.
 */
enum class ColorMode(val key: String, val nightMode: Int) {
    SYSTEM("system", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    DARK("dark", AppCompatDelegate.MODE_NIGHT_YES),
    LIGHT("light", AppCompatDelegate.MODE_NIGHT_NO),
}
