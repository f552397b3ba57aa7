/*
 * Loads kernel, playback-preference and picture-in-picture state into three cached fields, builds
 * a sectioned list of toggle rows from them and hands it to the view. Each toggle callback updates
 * its cached field and submits a job to the committer, which does the saving. A kernel change
 * takes two steps: onKernelToggled asks the view to confirm, then the view calls
 * confirmKernelSwitch or onKernelSwitchCancelled. refresh reads only the cached fields and needs
 * an attached view, so the list shows the defaults until load has read the stores.
 */
package app.playback.settings

import app.playback3.BarMode
import app.playback3.PlaybackPreferenceStore
import app.playback3.PlaybackPreferences
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.player.kernel.KernelStatus
import app.player.kernel.SpeedRange
import app.kernel.control.KernelController
import app.kernel.control.SaveKernelStateJob
import app.kernel.control.SavePipJob
import app.kernel.control.SetPreferenceFlagJob
import app.kernel.control.SetPreferenceModeJob
import app.kernel.control.SetPreferenceToggleJob
import app.kernel.control.SetPreferenceValueJob
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsContract
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import player.AudioController
import player.PipSettings

/**
 * Presenter for playback settings: kernel selection, basic playback
 * toggles and auto-PiP triggers.
 */
class PlaybackSettingsPresenter @Inject constructor(
    internal val kernelStore: KernelPreferences,
    private val kernelManager: KernelRouter,
    internal val pipStore: AudioController,
    internal val preferenceStore: PlaybackPreferenceStore,
    internal val committer: KernelController,
) : BasePresenter<PlaybackSettingsContract.View>(), PlaybackSettingsContract.Presenter {

    /**
     * refresh renders these defaults if it runs before load replaces them; the toggle handlers
     * keep these fields in step with the jobs they submit.
     */
    internal var currentKernel: SpeedRange = SpeedRange.DEFAULT
    internal var preferences: PlaybackPreferences = PlaybackPreferences(true, true, true, BarMode.DEFAULT)
    internal var pip: PipSettings = PipSettings(false, false, false)

    /**
     * Takes only the first value of each store, so later changes in the stores are not picked up;
     * the one refresh runs after all three reads.
     */
    override fun load() {
        scope.launch {
            currentKernel = kernelStore.dataStore().first().range
            preferences = preferenceStore.preferences.first()
            pip = pipStore.currentSettings()
            refresh()
        }
    }

    /**
     * Rebuilds the whole list from the cached fields on every call and does nothing when no view
     * is attached.
     */
    internal fun refresh() {
        val v = view ?: return
        val items = ArrayList<PlaybackSettingsItem>().apply {
            add(SectionHeader(R.string.playback_settings_section_kernel))
            val kernels = SpeedRange.all()
            // A kernel row is checked only when it is both current and available, so a current
            // kernel that is unavailable shows unchecked and disabled.
            kernels.forEachIndexed { index, kernel ->
                val status = KernelRouter.availabilityOf(kernel)
                add(
                    ToggleRow(
                        key = KernelItem(kernel, status),
                        titleRes = kernel.titleRes,
                        checked = kernel == currentKernel && status == KernelStatus.AVAILABLE,
                        enabled = status == KernelStatus.AVAILABLE,
                        groupPosition = when {
                            // SINGLE is tested first so a lone row is not marked TOP; with three
                            // kernels the indices 0, 1, 2 give TOP, MIDDLE, BOTTOM.
                            kernels.size == 1 -> GroupPosition.SINGLE
                            index == 0 -> GroupPosition.TOP
                            index == kernels.size - 1 -> GroupPosition.BOTTOM
                            else -> GroupPosition.MIDDLE
                        },
                    ),
                )
            }
            add(SectionHeader(R.string.playback_settings_section_behavior))
            // Each triple holds the preference, its title and its current state; the danmaku row
            // is on only when the bar style equals BarMode.SEPARATE.
            val behaviorToggles = listOf(
                Triple(BasicPreference.AUTO_SKIP_INTRO_OUTRO, R.string.settings_auto_skip, preferences.autoSkipIntroOutro),
                Triple(BasicPreference.SHOW_THUMBNAIL_ON_SEEK, R.string.settings_show_thumbnail_on_seek, preferences.showThumbnailOnSeek),
                Triple(BasicPreference.ENABLE_LONG_PRESS, R.string.settings_enable_long_press, preferences.enableLongPressGesture),
                Triple(BasicPreference.FULLSCREEN_DANMAKU_SEPARATE, R.string.settings_fullscreen_danmaku_separate_track, preferences.fullscreenDanmakuBarStyle == BarMode.SEPARATE),
            )
            // Same grouping rule as the kernel rows: four toggles give TOP, MIDDLE, MIDDLE,
            // BOTTOM.
            behaviorToggles.forEachIndexed { index, (pref, titleRes, isOn) ->
                add(
                    ToggleRow(
                        key = BasicItem(pref),
                        titleRes = titleRes,
                        checked = isOn,
                        enabled = true,
                        groupPosition = when {
                            behaviorToggles.size == 1 -> GroupPosition.SINGLE
                            index == 0 -> GroupPosition.TOP
                            index == behaviorToggles.size - 1 -> GroupPosition.BOTTOM
                            else -> GroupPosition.MIDDLE
                        },
                    ),
                )
            }
            add(SectionHeader(R.string.playback_settings_section_picture_in_picture))
            val pipToggles = listOf(
                Triple(PipKeyItem.APP_LEAVE, R.string.settings_auto_pip_on_app_leave, pip.autoPipOnAppLeave),
                Triple(PipKeyItem.PAGE_LEAVE, R.string.settings_auto_pip_on_page_leave, pip.autoPipOnPageLeave),
                Triple(PipKeyItem.PORTRAIT_APP_LEAVE, R.string.settings_auto_pip_on_portrait_app_leave, pip.autoPipOnPortraitAppLeave),
            )
            // PiP rows are always enabled; three toggles give TOP, MIDDLE, BOTTOM.
            pipToggles.forEachIndexed { index, (key, titleRes, isOn) ->
                add(
                    ToggleRow(
                        key = PipItem(key),
                        titleRes = titleRes,
                        checked = isOn,
                        enabled = true,
                        groupPosition = when {
                            pipToggles.size == 1 -> GroupPosition.SINGLE
                            index == 0 -> GroupPosition.TOP
                            index == pipToggles.size - 1 -> GroupPosition.BOTTOM
                            else -> GroupPosition.MIDDLE
                        },
                    ),
                )
            }
        }
        v.render(items)
    }

    /**
     * Chooses a response without changing currentKernel. Switching on an available kernel other
     * than the current one asks for confirmation, while switching off the current kernel falls to
     * REVERT and only re-renders, so the current kernel cannot be unchecked.
     */
    override fun onKernelToggled(
        kernel: SpeedRange,
        status: KernelStatus,
        newEnabledState: Boolean,
    ) {
        val current = currentKernel
        val action = when {
            // Availability is checked first, so an unavailable kernel never reaches the
            // confirmation, even when newEnabledState is true.
            status != KernelStatus.AVAILABLE -> KernelToggleAction.UNAVAILABLE
            newEnabledState && kernel != current -> KernelToggleAction.SWITCH
            else -> KernelToggleAction.REVERT
        }
        when (action) {
            KernelToggleAction.UNAVAILABLE -> {
                // Re-rendering before the message puts the flipped toggle back to the cached
                // state.
                refresh()
                view?.showKernelUnavailable(
                    when (status) {
                        // ARCH_MISMATCH has its own message; every other status that is not
                        // available gets the generic one.
                        KernelStatus.ARCH_MISMATCH -> R.string.playback_settings_kernel_arch_mismatch
                        else -> R.string.playback_settings_kernel_unavailable
                    },
                )
            }
            // Nothing changes yet; currentKernel moves only in confirmKernelSwitch.
            KernelToggleAction.SWITCH -> view?.showKernelSwitchConfirm(kernel)
            KernelToggleAction.REVERT -> refresh()
        }
    }

    override fun onKernelSwitchCancelled() {
        // Re-render so the toggle shows the unchanged current kernel again.
        refresh()
    }

    /**
     * The job is submitted but not awaited, so currentKernel and the list update at once, whether
     * or not the save has finished.
     */
    override fun confirmKernelSwitch(target: SpeedRange) {
        committer.submit(SaveKernelStateJob(committer, target))
        currentKernel = target
        refresh()
    }

    /**
     * Updates the cached preferences first so a later refresh shows the new state, then submits
     * the job for that one preference; no refresh runs here.
     */
    override fun onBasicToggle(pref: BasicPreference, newEnabledState: Boolean) {
        preferences = when (pref) {
            BasicPreference.AUTO_SKIP_INTRO_OUTRO -> preferences.copy(autoSkipIntroOutro = newEnabledState)
            BasicPreference.SHOW_THUMBNAIL_ON_SEEK -> preferences.copy(showThumbnailOnSeek = newEnabledState)
            BasicPreference.ENABLE_LONG_PRESS -> preferences.copy(enableLongPressGesture = newEnabledState)
            // Turning the danmaku toggle off stores CAPSULE, not BarMode.DEFAULT.
            BasicPreference.FULLSCREEN_DANMAKU_SEPARATE -> preferences.copy(
                fullscreenDanmakuBarStyle = if (newEnabledState) BarMode.SEPARATE else BarMode.CAPSULE,
            )
        }
        // Each preference has its own job type; the danmaku job takes the bar mode instead of the
        // boolean.
        when (pref) {
            BasicPreference.AUTO_SKIP_INTRO_OUTRO -> committer.submit(SetPreferenceFlagJob(committer, newEnabledState))
            BasicPreference.SHOW_THUMBNAIL_ON_SEEK -> committer.submit(SetPreferenceToggleJob(committer, newEnabledState))
            BasicPreference.ENABLE_LONG_PRESS -> committer.submit(SetPreferenceModeJob(committer, newEnabledState))
            BasicPreference.FULLSCREEN_DANMAKU_SEPARATE -> committer.submit(
                SetPreferenceValueJob(committer, if (newEnabledState) BarMode.SEPARATE else BarMode.CAPSULE),
            )
        }
    }

    /**
     * Replaces the cached PiP settings through PipSettings.copy; the branches differ in which
     * argument receives newEnabledState and in the final integer passed.
     */
    override fun onPipToggle(key: PipKeyItem, newEnabledState: Boolean) {
        pip = when (key) {
            PipKeyItem.APP_LEAVE -> PipSettings.copy(pip, newEnabledState, false, false, 6)
            PipKeyItem.PAGE_LEAVE -> PipSettings.copy(pip, false, false, newEnabledState, 3)
            PipKeyItem.PORTRAIT_APP_LEAVE -> PipSettings.copy(pip, false, newEnabledState, false, 5)
        }
        // The whole updated settings object is submitted, and no refresh follows.
        committer.submit(SavePipJob(committer, pip))
    }
}
