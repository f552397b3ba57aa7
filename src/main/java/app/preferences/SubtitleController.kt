package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.loopModeDataStore: DataStore<Preferences> by preferencesDataStore(name = "loop_mode")

/** Stores the player's loop mode (what happens when an episode ends) across launches. */
class SubtitleController @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val loopModeKey = stringPreferencesKey("loop_mode")

    /** The stored mode; an unset or unknown name reads as LIST, going on through the episodes. */
    val loopMode: Flow<LoopMode> = context.loopModeDataStore.data.map { prefs ->
        LoopMode.entries.firstOrNull { it.name == prefs[loopModeKey] } ?: LoopMode.LIST
    }

    suspend fun setLoopMode(mode: LoopMode) {
        context.loopModeDataStore.edit { it[loopModeKey] = mode.name }
    }
}
