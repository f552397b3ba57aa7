package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.danmaku.state.DanmakuState
import app.player4.DanmakuOverlayController
import app.support.ValueCallback
import app.support.ValueHolder
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import ui.ExpandableRowController

/**
 * Kind 8 of [AttachStateDispatcher]'s R8 merge: the short-drama detail chrome's danmaku overlay,
 * whose receiver (settings store, frame ticker, playback tracker, title row) the rebuilt classes give
 * another shape. Nothing builds this kind yet; it waits on that class.
 */
class AttachStateDispatcherScreens(val target: Any) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when {
            /** 同步弹幕显隐、全屏状态、设置与窗口 insets。 */
            else -> (target as DanmakuOverlayController).run {
                setDanmakuVisible(settingsStore.danmakuVisible)
                val store = settingsStore
                val storeFullscreen = store.inFullscreen
                // onFullscreenChanged runs only when the stored state differs from the local one.
                if (storeFullscreen != inFullscreen) {
                    onFullscreenChanged(storeFullscreen)
                }
                val settings: DanmakuSettings = store.currentSettings()
                val danmakuRenderer = renderer
                // The renderer is updated only when the settings differ; otherwise the same
                // settings are applied locally.
                if (danmakuRenderer.settings != settings) {
                    danmakuRenderer.updateSettings(settings)
                } else {
                    applySettings(settings)
                }
                val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
                // Null when insets are unavailable; the current insets are then left unchanged.
                if (rootWindowInsets != null) {
                    applyInsets(rootWindowInsets)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when {
            /** 停止帧计时、把状态置回 IDLE（变化时通知），并收起展开的标题行。 */
            else -> (target as DanmakuOverlayController).run {
                frameTicker.stop()
                val tracker = playbackTracker
                val stateBox = tracker.stateHolder as ValueHolder
                val previous = stateBox.value as DanmakuState
                val idle = DanmakuState.IDLE
                // Computed before the overwrite, so listeners fire only on a real change to IDLE.
                val changed = previous != idle
                stateBox.value = idle
                if (changed) {
                    (tracker.activeListener as ValueCallback).invoke(false)
                    tracker.notifyStateChanged()
                }
                val row: ExpandableRowController = titleRow
                if (row.expanded) {
                    row.expanded = false
                    (row.textView as TextView).maxLines = 1
                    row.updateToggle()
                }
            }
        }
    }
}
