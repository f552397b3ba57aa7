package danmaku

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import app.repository.DanmakuRepository

/**
 * The danmaku input of a player screen: the style picker sends through [SendDanmakuAdapter]. The
 * short-drama input sheet given as a lambda-group capture stands in DanmakuInputControllerScreens.kt.
 */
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
    val sendEnabled: Boolean = true
) {
    // Styles and the countProvider value they were loaded for. loadStyles reuses them while that
    // value is unchanged.
    var cachedStyles: List<DanmakuStyleDto>? = null
    var cachedCount: Int? = null

    fun showInput(styles: List<DanmakuStyleDto>, canSend: Boolean) {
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
