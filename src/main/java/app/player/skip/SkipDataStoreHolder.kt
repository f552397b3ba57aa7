package app.player.skip

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** Preferences DataStore that holds the serialized skip intro/outro configs. */
val Context.skipIntroOutroDataStore: DataStore<Preferences> by preferencesDataStore(name = "skip_intro_outro")
