/*
 * Provides one Preferences DataStore per process, named playback_preferences, through a delegated
 * Context extension property.
 */
package app.playback3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.playbackPreferenceDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "playback_preferences"
)
