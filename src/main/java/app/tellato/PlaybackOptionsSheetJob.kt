package app.tellato

import androidx.lifecycle.LifecycleCoroutineScope
import app.dispatch.PlaybackSettingsTarget
import app.kernel.control.PlaybackControlOption
import app.kernel.control.PlaybackSettingsDialog
import app.kernel.control.PlaybackSettingsState
import app.playback3.PlaybackPreferenceStore
import app.share.Booleans
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import player.sleeptimer.SleepTimerController

class PlaybackOptionsSheetJob(private val host: FetchScriptAction) {
   /**
    * Suspends until the store emits once, and the host may detach meanwhile.
    */
   suspend fun run() {
      val autoSkipIntroOutro = (host.dependencies.preferenceStore as PlaybackPreferenceStore)
         .getStore()
         .first()
         .autoSkipIntroOutro
      // Checked after the suspension so that no dialog is built for a detached host.
      if (!host.isAttached) {
         return
      }
      // The ref stays empty until the dialog exists. This lets the callback reach its own dialog
      // once the sheet is shown.
      val dialogRef = Ref.ObjectRef<PlaybackSettingsDialog>()
      val callback = PlaybackSettingsTarget.Feed(host, dialogRef)
      val loopMode = host.detailPlayer.loopMode
      var sleepTimer = host.sleepTimer
      val activity = host.activity
      // The sleep timer is created once and cached on the host for later sheets.
      if (sleepTimer == null) {
         val dependencies = host.dependencies
         sleepTimer = SleepTimerController(activity, host.playerController, dependencies.scope as LifecycleCoroutineScope)
         host.sleepTimer = sleepTimer
      }
      val sleepTimerLabel = Booleans.describeSleepTimer(sleepTimer.activity, sleepTimer.selectedOption)
      val settings = PlaybackSettingsState(loopMode, autoSkipIntroOutro, sleepTimerLabel)
      // picture-in-picture is not offered from this sheet
      val options = PlaybackControlOption.entries.filter { it != PlaybackControlOption.PICTURE_IN_PICTURE }
      val dialog = PlaybackSettingsDialog(activity, callback, settings, options, false)
      dialogRef.element = dialog
      host.dialogDispatcher.dispatch(dialog)
   }
}
