/*
 * Turns each Preferences snapshot it receives into one appearance value, chosen by kind, and
 * passes it to the downstream collector.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppearancePreferenceMapper(
    private val downstream: FlowCollector<Any?>,
    private val preferences: AppearancePreferences,
    private val kind: Int
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val prefs = value as Preferences
        when (kind)
        {
            0 ->
            {
                val raw = prefs[preferences.colorModeKey]
                // A stored key that matches no ColorMode, or no stored key at all, falls back to
                // SYSTEM.
                val mode = ColorMode.values().firstOrNull { it.key == raw } ?: ColorMode.SYSTEM
                downstream.emit(mode)
            }
            1 -> downstream.emit(prefs[preferences.themeAccentKey])
            // Kinds 2 and 3 default to true when unset, kind 1 may emit null, and any kind other
            // than 0 to 2 reads the app icon key.
            2 -> downstream.emit(prefs[preferences.tabBarPromoKey] ?: true)
            else -> downstream.emit(prefs[preferences.appIconPromoKey] ?: true)
        }
    }
}
