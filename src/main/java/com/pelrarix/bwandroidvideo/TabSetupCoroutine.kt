/*
 * After a 500 ms delay, hands the tab config manager to ProbeLauncher with a callback tied to
 * MainActivity's rebuildTabHost.
 */
package com.pelrarix.bwandroidvideo

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import app.common.async.ProbeLauncher
import app.common.async.SplashAdController

/** 延迟 500 毫秒后加载标签配置并重建标签页。 */
suspend fun TabSetupCoroutine(activity: MainActivity, tabPreloader: SplashAdController) {
    delay(500L)
    val scope = activity.lifecycleScope
    val tabsRepository = activity.appTabConfigManager
    ProbeLauncher.launch(activity, activity, scope, tabsRepository, activity.serviceOriginAvailability, ActionCallback(0, activity, MainActivity::class.java, "rebuildTabHost", "rebuildTabHost()V", 0, 0)) {
        // When ProbeLauncher invokes this trailing lambda, it runs the splash controller's finish
        // runnable.
        tabPreloader.finishRunnable()
    }
}
