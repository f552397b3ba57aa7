/*
 * Gives any Context one Preferences DataStore, backed by the file named
 * tellato_recommend_snapshot, created lazily on first use.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.tellaToFeedDataStore: DataStore<Preferences> by preferencesDataStore("tellato_recommend_snapshot")
