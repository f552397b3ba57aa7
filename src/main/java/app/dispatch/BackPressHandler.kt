/*
 * Routes back presses for several screens through one OnBackPressedCallback, picking the handling
 * branch from kind and casting target to the matching host type. The activity constructor starts
 * the callback enabled, while the generic one starts it disabled, so that host must enable it
 * later. Each branch either consumes the press itself or turns the callback off and re-dispatches,
 * so the next handler receives the same press.
 */
package app.dispatch

import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.callback.SearchPanelController
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.AppExitCoroutine
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import kotlinx.coroutines.launch

/**
 * 多个宿主共用的返回键拦截回调，由 [kind] 决定处理方式：
 *  - 0：OfflinePlayerActivity
 *  - 1：TellaToRecommendFragment
 *  - 2：SearchPanelController
 *  - 3：VideoDetailActivity
 *  - 其他：MainActivity（回首页 → 双击退出）
 */
class BackPressHandler private constructor(
    val kind: Int,
    val target: Any,
    initialEnabled: Boolean,
) : OnBackPressedCallback(initialEnabled) {

    /** 初始为启用状态（enabled=true）。 */
    constructor(activity: BaseActivity<*>, kind: Int) : this(kind, activity, true)

    /** 初始为禁用状态（enabled=false）。 */
    constructor(target: Any, kind: Int) : this(kind, target, false)

    /**
     * A kind that doesn't match its target's type fails with ClassCastException on the unchecked
     * casts.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                // 播放器未消费返回键时交给系统处理
                val activity = target as OfflinePlayerActivity
                // Turning isEnabled off before re-dispatching keeps this callback from receiving
                // the press again in a loop; it stays off afterwards.
                if (!activity.host.controller.handleBackPress()) {
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            1 -> {
                val fragment = target as TellaToRecommendFragment
                fragment.holder?.popupManager?.handleBackPress()
            }

            2 -> {
                val owner = target as SearchPanelController
                // The handler's result is cast to Boolean without a check.
                val visible = owner.windowVisibilityHandler.invoke() as Boolean
                if (visible) {
                    // 临时禁用自身，让系统处理本次返回后恢复原状态
                    isEnabled = false
                    (owner.activity as VideoDetailActivity).onBackPressedDispatcher.onBackPressed()
                    // The enabled state is restored from panelExpanded, not from its value before
                    // the press.
                    isEnabled = owner.panelExpanded
                } else {
                    owner.collapse()
                }
            }

            3 -> {
                val activity = target as VideoDetailActivity
                if (!activity.playerController.controller.handleBackPress()) {
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> {
                val activity = target as MainActivity
                // Without the "tab_host" fragment, the press is handed on once and the callback is
                // re-enabled for later presses.
                val fragment = activity.supportFragmentManager
                    .findFragmentByTag("tab_host") as? TabHostFragment
                    ?: run {
                        isEnabled = false
                        activity.onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                        return
                    }

                // 当前不在首页时先切回首页
                val currentRoute = fragment.activeTabId?.let { fragment.findTabItem(it)?.route }
                // If the active tab isn't Home, including when no tab is active, a successful
                // switch to Home consumes the press.
                if (currentRoute != AppTabRoute.Home &&
                    fragment.activeTabId?.let { fragment.findTabItem(it)?.route } != AppTabRoute.Home &&
                    fragment.selectRoute(AppTabRoute.Home)
                ) {
                    // A reset timestamp means the next press shows the hint instead of exiting,
                    // unless elapsedRealtime is still within two seconds of boot.
                    activity.startTimeMillis = 0L
                    return
                }

                // 两秒内再次按返回键则退出，否则提示
                val now = SystemClock.elapsedRealtime()
                // Example: a hint at 10000 ms stores 10000; a press at 11500 ms gives 1500, so it
                // exits; one at 12500 ms gives 2500, so the hint shows again.
                if (now - activity.startTimeMillis <= 2000L) {
                    activity.startTimeMillis = 0L
                    // lifecycleScope cancels the coroutine if the activity is destroyed.
                    activity.lifecycleScope.launch {
                        AppExitCoroutine(activity)
                    }
                } else {
                    activity.startTimeMillis = now
                    activity.showToast(R.string.back_press_exit_hint)
                }
            }
        }
    }
}
