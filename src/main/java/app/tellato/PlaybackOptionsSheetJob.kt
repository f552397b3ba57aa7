/*
 * Suspending job that reads the auto-skip preference, builds the playback settings state for a
 * feed holder and shows the settings dialog through the holder's command dispatcher. The sleep
 * timer controller is created on first use and stored on the holder for later runs.
 */
package app.tellato

import androidx.lifecycle.LifecycleCoroutineScope
import app.dispatch.PlaybackSettingsTarget
import app.kernel.control.PlaybackSettingAction
import app.kernel.control.PlaybackSettingsDialog
import app.kernel.control.PlaybackSettingsState
import app.playback3.PlaybackPreferenceStore
import app.navigation3.describe
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import player.PipSettings
import player.sleeptimer.SleepTimerController

class PlaybackOptionsSheetJob(private val host: TellaToFeedHolder) {
   suspend fun run() {
      val autoSkipIntroOutro = (host.dependencies.preferenceStore as PlaybackPreferenceStore)
         .preferences
         .first()
         .autoSkipIntroOutro
      // Checked after the suspending first(), since the holder may be detached while waiting.
      if (!host.isAttached) {
         return
      }
      // The callback receives this ref before the dialog exists; the ref is filled once the dialog
      // is built.
      val dialogRef = Ref.ObjectRef<PlaybackSettingsDialog>()
      val callback = PlaybackSettingsTarget.Feed(dialogRef, host)
      val loopMode = host.detailPlayer.getLoopMode()
      var sleepTimer = host.overlayController
      val activity = host.activity
      if (sleepTimer == null) {
         val dependencies = host.dependencies
         sleepTimer = SleepTimerController(activity, host.playerController, dependencies.lifecycleScope as LifecycleCoroutineScope)
         host.overlayController = sleepTimer
      }
      val sleepTimerLabel = describe(activity, sleepTimer.selectedOption)
      // All three PipSettings flags are false.
      val settings = PlaybackSettingsState(loopMode, autoSkipIntroOutro, sleepTimerLabel, PipSettings(false, false, false))
      // picture-in-picture is not offered from this sheet
      val options = PlaybackSettingAction.entries.filter { it != PlaybackSettingAction.Pip }
      val dialog = PlaybackSettingsDialog(activity, callback, settings, options, false)
      dialogRef.element = dialog
      host.commandDispatcher.showDialog(dialog)
   }
}
