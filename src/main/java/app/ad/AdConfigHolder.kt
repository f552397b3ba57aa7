/*
 * Gives lazy access to the shared ad config DataStore and to a private SharedPreferences file,
 * both opened through the injected application context.
 */
package app.ad

import android.content.Context
import android.content.SharedPreferences
import app.util.keyed.createUnsafeLazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AdConfigHolder @Inject constructor(
    @ApplicationContext val context: Context,
) {
    val config by createUnsafeLazy { context.adConfigDataStore }

    /** Holds the server-sent media_id and media_key; opened on first read. */
    val prefs: SharedPreferences by createUnsafeLazy { context.getSharedPreferences("ad_media_id", Context.MODE_PRIVATE) }
}
