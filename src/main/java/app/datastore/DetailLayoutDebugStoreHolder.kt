/*
 * Declares one preferences DataStore named "detail_layout_debug", reached as an extension property
 * on any Context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.detailLayoutDebugDataStore: DataStore<Preferences> by preferencesDataStore(name = "detail_layout_debug")
