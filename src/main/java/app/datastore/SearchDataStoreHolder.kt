/*
 * Declares the Preferences DataStore backed by the file name "search_history", reached from any
 * Context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one store per process for this name, so every Context shares this DataStore.
 */
val Context.searchDataStore: DataStore<Preferences> by preferencesDataStore(
   "search_history"
)
