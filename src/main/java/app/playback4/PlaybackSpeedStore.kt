/*
 * Persists the long-press playback speed in the preferences DataStore and exposes it as a Flow
 * that emits again after each save.
 */
package app.playback4

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PlaybackSpeedStore @Inject constructor(
    @ApplicationContext val context: Context
) {
    @JvmField
    val speedKey = androidx.datastore.preferences.core.floatPreferencesKey("long_press_speed")
    /** The stored long-press speed, 2.0 until one is saved. */
    val longPressSpeed: Flow<Float> = context.playbackSpeedDataStore.data.map { it[speedKey] ?: 2.0f }

    /**
     * DataStore's edit writes the key atomically, and longPressSpeed collectors then receive the
     * new value.
     */
    suspend fun saveSpeed(speed: Float) {
        context.playbackSpeedDataStore.edit { it[this@PlaybackSpeedStore.speedKey] = speed }
    }
}
