package app.tellato

import app.filter2.FilterAdapter
import app.network.CallbackDispatcher
import app.player.skip.SkipConfigStore
import app.player.skip.skipIntroOutroDataStore
import app.playback3.PlaybackPreferenceStore
import app.playback3.getPlaybackPreferenceDataStore2
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment
import kotlinx.coroutines.flow.map

/**
 * The kinds of [SwitchFunction0]'s R8 merge whose targets the rebuilt classes give another shape: a
 * holder's string payload (FeedViewHolder has none), the filter page's adapter (FilterContentFragment
 * has no viewModel), and the playback "rate set by user" and skip intro/outro flags (keys the rebuilt
 * stores don't have). Nothing builds these kinds; they wait on those classes.
 */
class SwitchFunction0Screens(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            3 -> with(target as FeedViewHolder) {
                // This is a non-null String cast, so a null or non-string payload throws.
                return payload as String
            }
            7 -> with(target as FilterContentFragment) {
                return FilterAdapter({ item -> viewModel.setSelected(item) }, CallbackDispatcher(this, 10))
            }
            14 -> with(target as PlaybackPreferenceStore) {
                // The flow emits false when the key is missing, not only when it is stored as
                // false.
                return getPlaybackPreferenceDataStore2(context).data.map { preferences ->
                    preferences[RATE_USER_SET_KEY] == true
                }
            }
            16 -> with(target as SkipConfigStore) {
                // An unset skip key reads as false.
                return context.skipIntroOutroDataStore.data.map { prefs ->
                    prefs[SKIP_INTRO_KEY] == true
                }
            }
        }
        return Unit
    }
}
