/*
 * Routes every change made in the playback settings panel to whichever owner opened it. The dialog
 * builds one instance per control with a variant number, and invoke uses that number to decide
 * whether the incoming value is a Boolean switch state or a grid action. Switch changes first
 * update the dialog's state copy, then either submit a SetPreferenceFlagJob to the owner's job
 * runner or go through dialog.setPipSettings. Grid actions branch again on the owner kind
 * (Offline, Feed or Controls), so the same action can do different things on each screen.
 */
package app.kernel.control

import app.dispatch.PlaybackSettingsTarget
import app.download.ui.EpisodeDownloadController
import player.PipLeaveReason
import player.PipSettings
import app.tellato.TellaToFeedHolder
import app.tellato.VideoDetailController
import app.tellato.detail2.PanelPresentation
import app.tellato.detail2.PlanType
import app.tellato.detail2.TellaToPlans
import com.pelrarix.bwandroidvideo.R

// Variant 0: skip intro/outro switch, 1-3: picture-in-picture switches, otherwise: grid action.
class PanelActionHandler(
    val dialog: PlaybackSettingsDialog,
    val variant: Int,
) : (Any?) -> Unit {
    /**
     * Variant is fixed at construction, so each instance only ever takes one branch. The dialog
     * passes 0 for the intro/outro switch, 1 to 3 for the three picture-in-picture switches and 4
     * for the grid, which falls to else.
     */
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // The unchecked cast throws ClassCastException if this listener is ever given
                // anything but a Boolean.
                val enabled = value as Boolean
                // The dialog's state copy is updated first, whichever owner then handles
                // persisting the flag.
                dialog.state = dialog.state.copy(skipIntroOutroEnabled = enabled)
                // Each owner kind exposes a different runner, and the job is built with the same
                // runner it is submitted to.
                when (val target = dialog.owner) {
                    is PlaybackSettingsTarget.Offline -> {
                        val presenter = target.presenter
                        val committer = presenter.settingsCommitter
                        committer.submit(SetPreferenceFlagJob(committer, enabled))
                    }
                    is PlaybackSettingsTarget.Feed -> {
                        val feedHolder = target.feedHolder
                        // The cast requires the feed's kernelController to be a KernelController;
                        // any other type throws ClassCastException here.
                        val controller = feedHolder.dependencies.kernelController as KernelController
                        controller.submit(SetPreferenceFlagJob(controller, enabled))
                    }
                    is PlaybackSettingsTarget.Controls -> {
                        val controls = target.controls
                        val switcher = controls.kernelSwitcher
                        switcher.submit(SetPreferenceFlagJob(switcher, enabled))
                    }
                }
            }
            1 -> {
                val enabled = value as Boolean
                // Each PIP switch copies the current settings with only its own flag set to the
                // switch value and the other two passed as false, plus a fixed final argument that
                // differs per switch. setPipSettings then stores the result and, for some owners,
                // persists it.
                dialog.setPipSettings(PipSettings.copy(dialog.state.pipSettings, enabled, false, false, 6))
            }
            2 -> {
                val enabled = value as Boolean
                dialog.setPipSettings(PipSettings.copy(dialog.state.pipSettings, false, enabled, false, 5))
            }
            3 -> {
                val enabled = value as Boolean
                dialog.setPipSettings(PipSettings.copy(dialog.state.pipSettings, false, false, enabled, 3))
            }
            else -> {
                // Grid taps deliver a PlaybackSettingAction rather than a Boolean; the unchecked
                // cast throws if anything else arrives.
                val action = value as PlaybackSettingAction
                when (val target = dialog.owner) {
                    is PlaybackSettingsTarget.Offline -> {
                        val panel = target.panel
                        val presenter = target.presenter
                        when (action) {
                            // For the Offline owner, Speed, Danmaku and Pip all lead to the
                            // generic error, and only Fit and Quality change anything.
                            PlaybackSettingAction.Speed -> {
                                presenter.showGenericError()
                            }
                            PlaybackSettingAction.Fit -> {
                                val player = presenter.playerController.controller.player
                                // Fit reads the current flag, writes its negation, then shows the
                                // matching popup. For example, with oldState false the player is
                                // set to true and the on string is shown.
                                val oldState = player.isFitScreenEnabled()
                                presenter.playerController.controller.player.setFitScreenEnabled(!oldState)
                                presenter.playerController.controller.player.showTextPopup(
                                    presenter.activity.getString(
                                        if (!oldState) R.string.player_fit_screen_on else R.string.player_fit_screen_off,
                                    ),
                                )
                            }
                            PlaybackSettingAction.Danmaku -> {
                                presenter.showGenericError()
                            }
                            PlaybackSettingAction.Pip -> {
                                presenter.showGenericError()
                            }
                            PlaybackSettingAction.Quality -> {
                                // The panel is dismissed before the presenter resolves and plays
                                // again, so the slide-out starts first.
                                panel.dismiss()
                                presenter.resolveAndPlay()
                            }
                            else -> {
                                // Any action not matched above shows the generic play error
                                // message.
                                presenter.showMessage(R.string.play_error_generic)
                            }
                        }
                    }
                    is PlaybackSettingsTarget.Feed -> {
                        val panel = target.panel
                        val feedHolder = target.feedHolder
                        when (action) {
                            PlaybackSettingAction.Speed -> {
                                // For the Feed owner, Speed dismisses the panel and then tries to
                                // queue the current episode through the download controller.
                                panel.dismiss()
                                // The panel state value is cast to VideoDetailController. The plan
                                // is DETAIL when the controller has a playerConfig and FEED when
                                // it is null.
                                val detailController = feedHolder.panelState.value as VideoDetailController
                                val plan = TellaToPlans.forMode(
                                    if (detailController.controller.playerConfig != null) PlanType.DETAIL else PlanType.FEED,
                                )
                                // Only a plan with fullscreenPanels gives PANEL. TOAST skips the
                                // enqueue and goes straight to the unavailable message.
                                val presentation = if (plan.fullscreenPanels) {
                                    PanelPresentation.PANEL
                                } else {
                                    PanelPresentation.TOAST
                                }
                                if (presentation == PanelPresentation.PANEL) {
                                    val currentItem = detailController.controller.currentItem
                                    // With no current item there is nothing to enqueue, so control
                                    // also reaches the unavailable message below.
                                    if (currentItem != null) {
                                        val downloadController = detailController.downloadPanelLazy.value as EpisodeDownloadController
                                        downloadController.enqueueEpisode(
                                            videoId = currentItem.seriesId,
                                            videoTitle = currentItem.seriesTitle,
                                            coverUrl = currentItem.posterUrl,
                                            episodeIndex = detailController.controller.currentSourceIndex(),
                                        )
                                        // This early return keeps the unavailable message from
                                        // showing after a successful enqueue.
                                        return
                                    }
                                }
                                feedHolder.showMessage(R.string.short_drama_download_unavailable)
                            }
                            PlaybackSettingAction.Fit -> {
                                val detailPlayer = feedHolder.detailPlayer
                                val oldState = detailPlayer.isFitScreenEnabled()
                                feedHolder.detailPlayer.setFitScreenEnabled(!oldState)
                                feedHolder.detailPlayer.showTextPopup(
                                    feedHolder.activity.getString(
                                        if (!oldState) R.string.player_fit_screen_on else R.string.player_fit_screen_off,
                                    ),
                                )
                            }
                            PlaybackSettingAction.Danmaku -> {
                                panel.dismiss()
                                // Danmaku and Quality dismiss the panel first, then hand the feed
                                // holder to static helpers on TellaToFeedHolder.
                                TellaToFeedHolder.showDanmakuSettings(feedHolder)
                            }
                            PlaybackSettingAction.Quality -> {
                                panel.dismiss()
                                TellaToFeedHolder.showQualityPicker(feedHolder)
                            }
                            else -> {
                                feedHolder.showMessage(R.string.play_error_generic)
                            }
                        }
                    }
                    is PlaybackSettingsTarget.Controls -> {
                        val panel = target.panel
                        val controls = target.controls
                        when (action) {
                            // For the Controls owner, Speed, Fit, Danmaku, Quality and Pip each
                            // have a branch; only other actions show the toast.
                            PlaybackSettingAction.Speed -> {
                                panel.dismiss()
                                controls.onSpeedChanged()
                            }
                            PlaybackSettingAction.Fit -> {
                                val oldState = controls.host.controller.player.isFitScreenEnabled()
                                controls.host.controller.player.setFitScreenEnabled(!oldState)
                                controls.host.controller.player.showTextPopup(
                                    controls.activity.getString(
                                        if (!oldState) R.string.player_fit_screen_on else R.string.player_fit_screen_off,
                                    ),
                                )
                            }
                            PlaybackSettingAction.Danmaku -> {
                                panel.dismiss()
                                controls.openDanmakuSettings()
                            }
                            PlaybackSettingAction.Quality -> {
                                panel.dismiss()
                                controls.showKernelPicker()
                            }
                            PlaybackSettingAction.Pip -> {
                                panel.dismiss()
                                // Pip dismisses the panel, then asks the pip controller to leave
                                // with reason MANUAL.
                                controls.pipController.leave(PipLeaveReason.MANUAL)
                            }
                            else -> {
                                controls.showToast(R.string.play_error_generic)
                            }
                        }
                    }
                }
            }
        }
    }
}
