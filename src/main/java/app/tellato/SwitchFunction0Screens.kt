package app.tellato

import app.player.skip.SkipConfigStore
import app.player.skip.SkipDataStoreHolder
import app.playback3.PlaybackPreferenceStore
import app.playback3.getPlaybackPreferenceDataStore2
import kotlinx.coroutines.flow.map

/**
 * The kinds of [SwitchFunction0]'s R8 merge whose receivers the rebuilt classes give another shape:
 * kind 3 reads a payload the feed holder was rebuilt without, kinds 14 and 16 read preference keys
 * (the rate-set and skip-intro flags) that the rebuilt stores don't declare. Nothing builds these
 * kinds yet; they wait on those classes.
 */
class SwitchFunction0Screens(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            3 -> with(target as FeedViewHolder) {
                // This is a non-null String cast, so a null or non-string payload throws.
                return payload as String
            }
            14 -> with(target as PlaybackPreferenceStore) {
                // The flow emits false when the key is missing, not only when it is stored as
                // false.
                return getPlaybackPreferenceDataStore2(context).data.map { preferences ->
                    preferences[RATE_USER_SET_KEY] == true
                }
            }
            else -> with(target as SkipConfigStore) {
                // An unset skip key reads as false.
                return SkipDataStoreHolder.getSkipIntroOutroDataStore(context).data.map { prefs ->
                    prefs[SKIP_INTRO_KEY] == true
                }
            }
        }
    }
}
