/*
 * Declares the Preferences DataStore backed by the file name "channel_config", reached from any
 * Context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one store per process for this name, so every Context resolves to the same
 * DataStore.
 */
val Context.channelConfigDataStore: DataStore<Preferences> by preferencesDataStore(
    "channel_config"
)
