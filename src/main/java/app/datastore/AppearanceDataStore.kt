/*
 * Exposes a preferences DataStore named appearance as a Context extension property.
 */
package app.datastore

import android.content.Context

val Context.appearanceDataStore by AppUtils.createPreferencesDataStore("appearance")
