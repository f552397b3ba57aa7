/*
 * Gives any Context one Preferences DataStore, backed by the file named jalriza_home_snapshot,
 * created lazily on first use.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.jalriZaHomeDataStore: DataStore<Preferences> by preferencesDataStore("jalriza_home_snapshot")
