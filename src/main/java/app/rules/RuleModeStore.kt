/*
 * Declares the Context-scoped preferences DataStore named rule_mode_config, which the delegate
 * keeps as a single instance.
 */
package app.rules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.ruleModeDataStore: DataStore<Preferences> by preferencesDataStore("rule_mode_config")
