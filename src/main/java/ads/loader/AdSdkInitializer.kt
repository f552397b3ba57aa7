/*
 * Starts the ad SDK once per instance, then loads the named ad config on a background coroutine.
 * If the load succeeds and the installer still reports itself uninitialized, it hands the stored
 * application context to showAdSuspend on the main thread. Later calls to start skip SDK setup and
 * only repeat that load-and-show step while the installer is uninitialized.
 */
package ads.loader

import android.content.Context
import app.ad.NamedAdConfigSource
import consent.di.ConsentFeature
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AdSDK 初始化器
 */
class AdSdkInitializer @Inject constructor(
    consent: ConsentFeature,
    val installer: AdSdkInstaller,
    private val configSource: Provider<NamedAdConfigSource>
) {
    /**
     * Volatile so readers outside the synchronized start see the flag once it is set; only start
     * sets it.
     */
    @Volatile
    var initialized = false
        private set
    private var appContext: Context? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later start calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Synchronized
    fun start(context: Context) {
        if (initialized) {
            if (!installer.initialized) {
                scope.launch {
                    val configResult = runCatching { configSource.get().load("taku") }.getOrNull()
                    val activityContext = appContext
                    if (configResult == null || !configResult.isSuccess || activityContext == null || installer.initialized) return@launch
                    withContext(Dispatchers.Main) {
                        showAdSuspend(this@AdSdkInitializer, activityContext)
                    }
                }
            }
            return
        }

        initialized = true
        appContext = context.applicationContext
        installer.initSdk(context)

        scope.launch {
            val configResult = runCatching { configSource.get().load("taku") }.getOrNull()
            val activityContext = appContext
            if (configResult == null || !configResult.isSuccess || activityContext == null || installer.initialized) return@launch
            withContext(Dispatchers.Main) {
                showAdSuspend(this@AdSdkInitializer, activityContext)
            }
        }
    }
}
