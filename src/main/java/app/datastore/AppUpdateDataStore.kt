/*
 * Exposes a preferences DataStore named app_update as a Context extension property.
 */
package app.datastore

import android.content.Context

val Context.appUpdateDataStore by AppUtils.createPreferencesDataStore("app_update")
