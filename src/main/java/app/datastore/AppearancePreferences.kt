/*
 * Declares the appearance preference keys and exposes one typed Flow per key. Each Flow is a
 * SwitchingFlow over the appearance DataStore, tagged with a kind number: 0 for color mode, 2 for
 * the tab bar promo, 3 for the app icon promo and 1 for the theme accent. These are the same
 * numbers AppearancePreferenceMapper switches on.
 */
@file:Suppress("UNCHECKED_CAST")

package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AppearancePreferences @Inject constructor(@ApplicationContext internal val context: Context)
{
    val colorModeKey = stringPreferencesKey("color_mode")
    /**
     * The unchecked cast assumes that the values emitted for each kind have the declared type,
     * which is why the file suppresses UNCHECKED_CAST.
     */
    val colorModeFlow: Flow<ColorMode> = SwitchingFlow(context.appearanceDataStore.data, this, 0) as Flow<ColorMode>

    val tabBarPromoKey = booleanPreferencesKey("tab_bar_promo_skin")
    val tabBarPromoFlow: Flow<Boolean> = SwitchingFlow(context.appearanceDataStore.data, this, 2) as Flow<Boolean>

    val appIconPromoKey = booleanPreferencesKey("app_icon_promo_decoration")
    val appIconPromoFlow: Flow<Boolean> = SwitchingFlow(context.appearanceDataStore.data, this, 3) as Flow<Boolean>

    val themeAccentKey = stringPreferencesKey("theme_accent")
    val themeAccentFlow: Flow<String?> = SwitchingFlow(context.appearanceDataStore.data, this, 1) as Flow<String?>
}
