package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.coroutines.Continuation

/**
 * The promo reward DataStore edit: writes [timestamp] (when the reward was granted) under
 * [REWARD_TIME_KEY]. [completion] is the slot of the compiled suspend lambda; callers pass null.
 */
class SaveRewardTimeAction(
    val timestamp: Long,
    val completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[REWARD_TIME_KEY] = timestamp
    }

    companion object {
        val REWARD_TIME_KEY = longPreferencesKey("promo_reward_time")
    }
}
