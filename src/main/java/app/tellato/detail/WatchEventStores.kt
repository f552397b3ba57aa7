/*
 * Declares one preferences DataStore for the watch-event queue at top level, so every Context
 * reaches the same store instance for its file.
 */
package app.tellato.detail

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.tellaToWatchEventStore: DataStore<Preferences> by preferencesDataStore("short_drama_watch_events")
