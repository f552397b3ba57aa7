/*
 * Four DataStore edit blocks. Each one writes a single playback preference into the
 * MutablePreferences it is given, under a key that PlaybackPreferenceStore owns. Each has the
 * shape of the suspend transform that DataStore's edit takes. None of them uses the completion
 * argument.
 */
package app.playback3

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** Stores the auto-skip intro/outro flag. */
class SetPreferenceFlagEdit(
    private val store: PlaybackPreferenceStore,
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The value is written only when the surrounding DataStore edit commits. If an exception
        // is thrown inside the block, the whole edit is discarded.
        prefs[store.autoSkipIntroOutroKey] = value
    }
}

/** Stores the show-thumbnail-on-seek toggle. */
class SetPreferenceToggleEdit(
    private val store: PlaybackPreferenceStore,
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[store.showThumbnailOnSeekKey] = value
    }
}

/** Stores the long-press gesture flag. */
class SetPreferenceModeEdit(
    private val store: PlaybackPreferenceStore,
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[store.enableLongPressGestureKey] = value
    }
}

/** Stores the fullscreen danmaku bar style by its name. */
class SetPreferenceValueEdit(
    private val store: PlaybackPreferenceStore,
    private val mode: BarMode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Stores the enum's name rather than its ordinal, so reordering BarMode's constants leaves
        // stored choices intact, but renaming a constant would not.
        prefs[store.fullscreenDanmakuBarStyleKey] = mode.name
    }
}
