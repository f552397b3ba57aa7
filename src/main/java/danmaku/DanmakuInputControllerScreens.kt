package danmaku

import adapter.CallbackAdapter
import com.meishu.sdk.core.view.a_2
import input.ShortDramaDanmakuInputSheet
import tellato.TellaToDanmakuHost
import tellato.TellaToSheetCallback
import tasks.SheetTask

/**
 * The short-drama branch of [DanmakuInputController.showInput]: when the controller is given the
 * short-drama sheet (an R8 lambda-group capture holding the short-drama danmaku host), the host's
 * input sheet opens instead of the style picker. The host and its sheet are not rebuilt and
 * nothing passes a sheet, so this stays out of the build.
 */
fun DanmakuInputController.showShortDramaInput(sheet: a_2?): Boolean {
        val shadowSheet = sheet
        // When a sheet is given, it replaces the style picker, and styles and canSend go unused.
        if (shadowSheet != null) {
            val sendDanmaku = SendDanmakuAdapter(this)
            // Throws ClassCastException if c_3 is not a TellaToDanmakuHost.
            val host = shadowSheet.c_3 as TellaToDanmakuHost
            val callback = CallbackAdapter(sendDanmaku, 21)
            // Open the short drama input sheet only once
            if (host.inputSheet == null) {
                var episode = host.currentEpisode
                if (episode == null) {
                    episode = host.episodeProvider.invoke()
                }
                // Episodes with skipConfig get a null config. Otherwise configFor is asked, even
                // for a null episode.
                val config = if (episode != null && episode.skipConfig) {
                    null
                } else {
                    host.configProvider.configFor(episode)
                }
                val onClose = TellaToSheetCallback(host, config, 4)
                val hostActivity = host.activity
                val inputSheet = ShortDramaDanmakuInputSheet(hostActivity, config, callback, onClose)
                inputSheet.popup.show()
                val binding = inputSheet.binding
                binding.sdiEdit.requestFocus()
                // Posted so it runs after the popup is shown and focus is requested.
                binding.sdiEdit.post(SheetTask(inputSheet, 9))
                // Stored last, so later calls skip opening another sheet.
                host.inputSheet = inputSheet
            }
            return true
        }
        return false
}
