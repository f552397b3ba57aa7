package danmaku

import adapter.CallbackAdapter
import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import com.meishu.sdk.core.view.a_2
import input.ShortDramaDanmakuInputSheet
import app.repository.DanmakuRepository
import tellato.TellaToDanmakuHost
import tellato.TellaToSheetCallback
import tasks.SheetTask

class DanmakuInputController(
    val activity: Activity,
    val danmaku: DanmakuRenderer,
    val repository: DanmakuRepository,
    val scope: LifecycleCoroutineScope,
    val countProvider: () -> Int,
    val widthProvider: () -> Int,
    val confirm: suspend () -> Boolean = { true },
    val loader: suspend () -> Boolean,
    val onDismiss: () -> Unit,
    val sheet: a_2? = null,
    val sendEnabled: Boolean = true
) {
    // Styles and the countProvider value they were loaded for. loadStyles reuses them while that
    // value is unchanged.
    var cachedStyles: List<DanmakuStyleDto>? = null
    var cachedCount: Int? = null

    fun showInput(styles: List<DanmakuStyleDto>, canSend: Boolean) {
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
            return
        }
        val dialog = StylePickerDialog(
            activity = activity,
            styles = styles,
            editable = canSend,
            scope = scope,
            onSelected = SendDanmakuAdapter(this)
        )
        dialog.show()
    }
}
