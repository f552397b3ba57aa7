/*
 * Gives any Context one Preferences DataStore, backed by the file named player_config, created
 * lazily on first use.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.playerConfigDataStore: DataStore<Preferences> by preferencesDataStore("player_config")
