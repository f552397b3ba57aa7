package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.tellato.detail2.TellaToDetailChromeController
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import press.PressState
import ui.ExpandableRowController

/**
 * Kind 8 of [AttachStateDispatcher]'s R8 merge: the short-drama detail chrome
 * ([TellaToDetailChromeController]) catching up with its page (danmaku toggle and settings, PiP) when
 * attached, and dropping its marquee, long-press speed and expanded synopsis when detached.
 */
class AttachStateDispatcherScreens(val target: Any) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when {
            /** 同步弹幕显隐、全屏状态、设置与窗口 insets。 */
            else -> (target as TellaToDetailChromeController).run {
                setDanmakuDisabled(host.danmakuDisabled)
                val store = host
                val storeFullscreen = store.playerHost?.pipController?.pip == true
                // applyPip runs only when the page's PiP state differs from the card's.
                if (storeFullscreen != pipMode) {
                    applyPip(storeFullscreen)
                }
                val settings: DanmakuSettings = store.danmakuSettings()
                val danmakuRenderer = danmaku
                // The renderer is updated only when the settings differ; otherwise the same
                // settings are applied locally.
                if (danmakuRenderer.settings != settings) {
                    danmakuRenderer.updateSettings(settings)
                } else {
                    updateDanmakuControls(settings)
                }
                val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
                // Null when insets are unavailable; the current insets are then left unchanged.
                if (rootWindowInsets != null) {
                    applyBottomInsets(rootWindowInsets)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when {
            /** 停止帧计时、把状态置回 IDLE（变化时通知），并收起展开的标题行。 */
            else -> (target as TellaToDetailChromeController).run {
                marquee.stop()
                val tracker = pipController
                val stateBox = tracker.style
                val previous = stateBox.state
                val idle = PressState.IDLE
                // Computed before the overwrite, so listeners fire only on a real change to IDLE.
                val changed = previous != idle
                stateBox.state = idle
                if (changed) {
                    tracker.onSpeedChange(false)
                    tracker.hideHint()
                }
                val row: ExpandableRowController = synopsisToggle
                if (row.expanded) {
                    row.expanded = false
                    (row.textView as TextView).maxLines = 1
                    row.refresh()
                }
            }
        }
    }
}
