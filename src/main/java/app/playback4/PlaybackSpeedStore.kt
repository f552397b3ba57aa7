package app.playback4

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.preferences.SpeedFlow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PlaybackSpeedStore @Inject constructor(
    @ApplicationContext val context: Context
) {
    val speedKey = androidx.datastore.preferences.core.floatPreferencesKey("long_press_speed")
    val speedFlow = SpeedFlow(context.playbackSpeedDataStore.data, this, 4)

    /**
     * Suspends until the value is stored under the long_press_speed key in the playback_speed
     * store.
     */
    suspend fun saveSpeed(speed: Float) {
        context.playbackSpeedDataStore.edit { it[this@PlaybackSpeedStore.speedKey] = speed }
    }
}
