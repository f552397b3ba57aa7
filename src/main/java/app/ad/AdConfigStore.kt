/*
 * Declares the preferences DataStore "ad_config_cache" as a Context extension, shared by
 * AdConfigHolder and ConfigPreferenceReader.
 */
package app.ad

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.AppUtils

val Context.adConfigDataStore: DataStore<Preferences> by AppUtils.createPreferencesDataStore("ad_config_cache")
