package app.playback3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The playback preference store of [context] (see [playbackPreferenceDataStore]). */
fun getPlaybackPreferenceDataStore2(context: Context): DataStore<Preferences> =
    context.playbackPreferenceDataStore
