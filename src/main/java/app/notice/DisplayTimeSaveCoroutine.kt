package app.notice

import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that records, once the popup is shown, when it was shown. */
class DisplayTimeSaveCoroutine(
    private val controller: OverlayController,
    private val popup: NoticePopup,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.saveDisplayTime(popup)
    }
}
