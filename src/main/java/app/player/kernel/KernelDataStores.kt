package app.player.kernel

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The player kernel choice (see [KernelPreferences]). */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore("player_kernel_settings")

/** The picture-in-picture flags (see player.AudioController). */
val Context.pipDataStore: DataStore<Preferences> by preferencesDataStore("player_pip_settings")
