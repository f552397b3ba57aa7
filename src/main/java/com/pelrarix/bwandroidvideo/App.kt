package com.pelrarix.bwandroidvideo

import ads.loader.ColdStartInterstitialTrigger
import analytics.SourceHolder
import anr.AnrMonitor
import anr.FitState
import app.ads.BackgroundTaskRunnable
import app.caltelix.CalteLixRepository
import app.datastore.AppearancePreferences
import app.datastore.UserPrefsStore
import app.net.ActivityNavigator
import app.net.AuthTokenInterceptor
import app.detail.LayoutRepository
import app.device.LoginLifecycleObserver
import app.device.loginStateCollector
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.profile2.ProfileLayoutLoader
import app.reward.RewardSyncObserver
import app.session2.SessionSyncer
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import watermark.WatermarkRepository

/**
 * The application: Hilt_App builds the singleton component and injects these fields in
 * super.onCreate(); onCreate then starts the background startup (service origin, security session,
 * layouts, external sources, tab config, watermarks, player kernel, ANR monitoring), the session
 * listener and the device presence reports, and registers the cold-start interstitial's activity
 * callbacks.
 */
@HiltAndroidApp
class App : Hilt_App() {
    @Inject lateinit var sessionStore: UserPrefsStore
    @Inject lateinit var authInterceptor: AuthTokenInterceptor
    @Inject lateinit var appearancePrefs: AppearancePreferences
    @Inject lateinit var playbackKernelStore: KernelPreferences
    @Inject lateinit var playbackKernelManager: KernelRouter
    @Inject lateinit var analyticsInitializer: SourceHolder
    @Inject lateinit var adSdkInitializer: ads.loader.AdSdkInitializer
    @Inject lateinit var rewardAdSdkSetup: ads.loader.AdSdkInstaller
    @Inject lateinit var serviceOriginCoordinator: SessionSyncer
    @Inject lateinit var securitySessionManager: app.security.HandshakeClient
    @Inject lateinit var externalSourceStartup: app.rulemode.RuleModeStore
    @Inject lateinit var sessionBroadcaster: ActivityNavigator
    @Inject lateinit var appTabConfigManager: CalteLixRepository
    @Inject lateinit var detailLayoutBundles: LayoutRepository
    @Inject lateinit var profileLayouts: ProfileLayoutLoader
    @Inject lateinit var playerWatermarkRepository: WatermarkRepository
    @Inject lateinit var coldStartInterstitialTrigger: ColdStartInterstitialTrigger
    @Inject lateinit var devicePresence: LoginLifecycleObserver
    @Inject lateinit var rewardReports: RewardSyncObserver

    /** Lives as long as the process; one failed startup step does not cancel the others. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        // The cold-start interstitial follows the activities: it shows on the one last resumed.
        registerActivityLifecycleCallbacks(coldStartInterstitialTrigger)
        appScope.launch { collectSessionBroadcasts() }
        appScope.launch(Dispatchers.IO) {
            // ANR monitoring with the default dump dir: dumps older than seven days go first.
            val config = FitState().apply { context = this@App }
            BackgroundTaskRunnable(config, 3).run()
            val monitor = AnrMonitor.instance ?: synchronized(AnrMonitor.lock) {
                AnrMonitor.instance ?: AnrMonitor().also { AnrMonitor.instance = it }
            }
            runCatching { AnrMonitor.start(monitor, config) }
        }
        // The device reports itself online and offline with the process, and activates on login.
        ProcessLifecycleOwner.get().lifecycle.addObserver(devicePresence)
        // Reward-ad reports that failed are sent again at start, on each foreground, on a regained
        // network and on sign-in.
        ProcessLifecycleOwner.get().lifecycle.addObserver(rewardReports)
        appScope.launch(Dispatchers.IO) { loginStateCollector(devicePresence) }
        appScope.launch(Dispatchers.IO) { startupSequence(this@App) }
        appScope.launch(Dispatchers.IO) { runCatching { startExternalSource(this@App) } }
        appScope.launch(Dispatchers.IO) { runCatching { loadAppTabConfig(this@App) } }
        appScope.launch(Dispatchers.IO) {
            runCatching { loadPlayerWatermarks(this@App) }
            runCatching { refreshDetailLayoutBundles(this@App) }
            runCatching { refreshProfileLayouts(this@App) }
        }
        appScope.launch {
            KernelRouter.applyPlayerManager(KernelRouter.resolveOrDefault(loadPlaybackKernel()))
        }
    }
}
