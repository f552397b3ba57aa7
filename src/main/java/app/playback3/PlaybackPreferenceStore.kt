/*
 * Turns the playback DataStore into a stream of PlaybackPreferences. It reads four keys and fills
 * in a default for any key that is absent.
 */
package app.playback3

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class PlaybackPreferenceStore @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * These key strings are the storage identity, so renaming one orphans values already saved
     * under the old name.
     */
    internal val autoSkipIntroOutroKey = booleanPreferencesKey("auto_skip_intro_outro")
    internal val showThumbnailOnSeekKey = booleanPreferencesKey("show_thumbnail_on_seek")
    internal val enableLongPressGestureKey = booleanPreferencesKey("enable_long_press_gesture")
    internal val fullscreenDanmakuBarStyleKey = stringPreferencesKey("fullscreen_danmaku_bar_style")

    /**
     * Built lazily on first access and then cached, so every collector shares the same mapped
     * Flow, and each DataStore emission produces a new PlaybackPreferences.
     */
    val preferences: Flow<PlaybackPreferences> by lazy {
        context.playbackPreferenceDataStore.data.map { prefs ->
            PlaybackPreferences(
                prefs[autoSkipIntroOutroKey] ?: false,
                prefs[showThumbnailOnSeekKey] ?: false,
                prefs[enableLongPressGestureKey] ?: true,
                BarMode.entries.firstOrNull { it.name == prefs[fullscreenDanmakuBarStyleKey] } ?: BarMode.DEFAULT
            )
        }
    }
}
