/*
 * Runs the steps before the danmaku input opens: a failed loader dismisses, disabled sending opens
 * an empty non-editable picker, and otherwise styles come from the controller's cache or are
 * fetched and cached.
 */
package danmaku

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadStyles(controller: DanmakuInputController) {
    if (!controller.loader()) {
        controller.onDismiss()
        return
    }
    if (!controller.sendEnabled) {
        controller.showInput(emptyList(), false)
        return
    }
    val canSend = controller.confirm()
    val episodeId = controller.countProvider()
    val styles = controller.cachedStyles
    // Reuse the cached styles while the id they were loaded for is unchanged
    if (styles != null && controller.cachedCount == episodeId) {
        controller.showInput(styles, canSend)
        return
    }
    // A failed fetch caches an empty list for this id, so it is not fetched again until the id
    // changes.
    val training = controller.repository.fetchRecord(episodeId).getOrNull()
    val fetchedStyles = if (training != null) {
        training.vodStyles + training.globalStyles
    } else {
        emptyList()
    }
    controller.cachedStyles = fetchedStyles
    controller.cachedCount = episodeId
    controller.showInput(fetchedStyles, canSend)
}
