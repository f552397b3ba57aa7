package app.playback.error

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** Preferences DataStore that holds the playback error log ([PlaybackErrorStore]). */
internal val Context.logDataStore: DataStore<Preferences> by preferencesDataStore(name = "playback_error_log")
