package player

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.player.kernel.pipDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Stored picture-in-picture flags ([PipSettings]); each flag is off until the user turns it on.
 * Writes go through [PipSettingsSaveLambda] with the keys below.
 */
@Singleton
class AudioController @Inject constructor(
    @ApplicationContext val context: Context,
) {
    @JvmField val autoPipOnAppLeaveKey = booleanPreferencesKey("auto_pip_on_app_leave")
    @JvmField val autoPipOnPortraitAppLeaveKey = booleanPreferencesKey("auto_pip_on_portrait_app_leave")
    @JvmField val autoPipOnPageLeaveKey = booleanPreferencesKey("auto_pip_on_page_leave")

    /** The current flags, emitted again whenever they change. */
    val settings: Flow<PipSettings> by lazy {
        context.pipDataStore.data.map { prefs ->
            PipSettings(
                prefs[autoPipOnAppLeaveKey] ?: false,
                prefs[autoPipOnPortraitAppLeaveKey] ?: false,
                prefs[autoPipOnPageLeaveKey] ?: false,
            )
        }
    }

    val flow: Flow<PipSettings> get() = settings

    suspend fun currentSettings(): PipSettings = settings.first()
}
