/*
 * Declares one process-wide preferences DataStore, file "playback_speed", reachable from any
 * Context.
 */
package app.playback4

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

val Context.playbackSpeedDataStore: DataStore<Preferences> by androidx.datastore.preferences.preferencesDataStore("playback_speed")
