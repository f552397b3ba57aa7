/*
 * Turns the picker's four-argument selection callback into a send launched on the controller's
 * lifecycle scope, passing color before font size.
 */
package danmaku

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import kotlinx.coroutines.launch

class SendDanmakuAdapter(private val controller: DanmakuInputController) :
    Function4<String, Int, DanmakuStyleDto?, Int, Unit> {
    override fun invoke(text: String, fontSize: Int, style: DanmakuStyleDto?, color: Int) {
        controller.scope.launch {
            sendDanmakuContinuation(controller, text, color, fontSize, style)
        }
    }
}
