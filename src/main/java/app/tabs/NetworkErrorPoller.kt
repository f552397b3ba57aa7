/*
 * Polls the fragment's tab configuration state until a cached config arrives or the error view
 * goes away. It shows the network error UI after a grace period. Once the UI is shown and the
 * fetch has failed, it starts a limited number of background refreshes, spaced by DELAYS_MS.
 */
package app.tabs

import android.os.SystemClock
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 网络错误轮询：定期检查配置加载状态，展示错误 UI 并自动重试。
 */
class NetworkErrorPoller(private val fragment: TabHostFragment) {

    suspend fun poll(scope: CoroutineScope) {
        val pollStart = SystemClock.elapsedRealtime()
        var errorShown = false
        var nextRetryAt = 0L
        var retryCount = 0
        while (true) {
            val view = fragment.networkErrorView
            if (view == null) break

            val cached = fragment.appTabConfigManager.currentConfig()
            if (cached != null) {
                fragment.onTabConfigLoaded(cached)
                break
            }

            val now = SystemClock.elapsedRealtime()
            val fetchOk = fragment.appTabConfigManager.fetchOk
            val delays = TabHostFragment.DELAYS_MS

            // 展示错误 UI
            if (!errorShown) {
                // The error UI never appears within the first 3000 ms. After that, it appears as
                // soon as fetchOk is non-null. If fetchOk stays null, it appears at 15000 ms.
                val show = when {
                    now - pollStart < 3000L -> false
                    fetchOk != null -> true
                    now - pollStart >= 15000L -> true
                    else -> false
                }
                if (show) {
                    fragment.networkErrorView?.showContent()
                    nextRetryAt = now + delays[0]
                    errorShown = true
                }
            }

            // 自动重试
            if (errorShown && fetchOk == false && retryCount < 2 && now >= nextRetryAt) {
                retryCount++
                nextRetryAt = now + (if (retryCount in 0 until 2) delays[retryCount] else 0L)
                scope.launch(Dispatchers.IO) {
                    fragment.appTabConfigManager.refreshConfig()
                }
            }

            // The loop polls every 100 ms before the error UI is shown and every 500 ms
            // afterwards.
            val interval = if (errorShown) 500L else 100L
            delay(interval)
        }
    }
}
