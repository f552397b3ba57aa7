/*
 * Gives any Context access to one Preferences DataStore, backed by the file named app_tabs_config,
 * created lazily on first use.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.calteLixDataStore: DataStore<Preferences> by preferencesDataStore("app_tabs_config")
