package com.pelrarix.bwandroidvideo

import android.app.Activity
import android.app.Service
import android.view.View
import androidx.fragment.app.Fragment
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The application's singleton component, in the form Hilt generates it: [SingletonCImpl] holds one
 * provider a binding, each built by [SingletonProvider] from its id, and builds the retained,
 * activity, fragment, view model and service components below it.
 */
class DaggerApp_HiltComponents_SingletonC private constructor() {

  class Builder internal constructor() {
    private var applicationContextModule: ApplicationContextModule? = null

    fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule)
      return this
    }

    fun build(): `App_HiltComponents$SingletonC` {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule::class.java)
      return SingletonCImpl(applicationContextModule!!)
    }
  }

  class SingletonCImpl(
    val applicationContextModule: ApplicationContextModule,
  ) : `App_HiltComponents$SingletonC`() {

    lateinit var userPrefsStoreProvider: Provider<app.datastore.UserPrefsStore>
    lateinit var authInterceptorProvider: Provider<netcore.AuthInterceptor>
    lateinit var tokenHolderProvider: Provider<netcore.TokenHolder>
    lateinit var appearancePreferencesProvider: Provider<app.datastore.AppearancePreferences>
    lateinit var kernelPreferencesProvider: Provider<app.player.kernel.KernelPreferences>
    lateinit var kernelRouterProvider: Provider<app.player.kernel.KernelRouter>
    lateinit var analyticsInitializerProvider: Provider<analytics.AnalyticsInitializer>
    lateinit var analyticsConsentProvider: Provider<analytics.AnalyticsConsent>
    lateinit var consentManagerProvider: Provider<consentstore.ConsentManager>
    lateinit var consentStorageProvider: Provider<consentstore.ConsentStorage>
    lateinit var consentPreferencesProvider: Provider<app.datastore.ConsentPreferences>
    lateinit var analyticsInstallersProvider: Provider<List<analytics.AnalyticsInstaller>>
    lateinit var adSdkInitializerProvider: Provider<adflow.AdSdkInitializer>
    lateinit var adConsentProvider: Provider<adconsent.AdConsent>
    lateinit var adSdkLauncherProvider: Provider<adflow.AdSdkLauncher>
    lateinit var mediaIdStoreProvider: Provider<adconfig.MediaIdStore>
    lateinit var rewardExtrasProvider: Provider<reward.RewardExtras>
    lateinit var adConfigSourceProvider: Provider<app.ad.AdConfigSource>
    lateinit var localAdConfigSourceProvider: Provider<adconfig.LocalAdConfigSource>
    lateinit var moshiProvider: Provider<com.squareup.moshi.Moshi>
    lateinit var remoteAdConfigSourceProvider: Provider<adconfig.RemoteAdConfigSource>
    lateinit var adConfigApiProvider: Provider<adconfig.AdConfigApi>
    lateinit var apiServiceProvider: Provider<com.pelrarix.bwandroidvideo.core.network.ApiService>
    lateinit var retrofitProvider: Provider<retrofit2.Retrofit>
    lateinit var okHttpClientProvider: Provider<okhttp3.OkHttpClient>
    lateinit var proxyGateInterceptorProvider: Provider<app.proxy.ProxyGateInterceptor>
    lateinit var proxyGateProvider: Provider<proxygate.ProxyGate>
    lateinit var proxyWarningPresenterProvider: Provider<proxyui.ProxyWarningPresenter>
    lateinit var serviceOriginInterceptorProvider: Provider<app.session2.ServiceOriginInterceptor>
    lateinit var serviceOriginManagerProvider: Provider<origin.ServiceOriginManager>
    lateinit var originStoreProvider: Provider<app.session2.OriginStore>
    lateinit var originParserProvider: Provider<origin.OriginParser>
    lateinit var domainFileOpenerProvider: Provider<app.session2.DomainFileOpener>
    lateinit var securityClockProvider: Provider<security.SecurityClock>
    lateinit var handshakeClientProvider: Provider<app.security.HandshakeClient>
    lateinit var handshakePerformerProvider: Provider<security.HandshakePerformer>
    lateinit var deviceInfoProvider: Provider<netcore.DeviceInfo>
    lateinit var deviceIdSourceProvider: Provider<device.DeviceIdSource>
    lateinit var systemPropertyReaderProvider: Provider<app.device.SystemPropertyReader>
    lateinit var deviceIntegrityProvider: Provider<app.security.DeviceIntegrity>
    lateinit var integrityCheckerProvider: Provider<app.security.IntegrityChecker>
    lateinit var appSignatureProvider: Provider<app.playauth.AppSignature>
    lateinit var deviceKeyStoreProvider: Provider<app.attestation.DeviceKeyStore>
    lateinit var deviceKeyManagerProvider: Provider<app.attestation.DeviceKeyManager>
    lateinit var handshakeClientInfoSourceProvider: Provider<security.HandshakeClientInfoSource>
    lateinit var playAuthProvider: Provider<playauth.PlayAuth>
    lateinit var originProbeProvider: Provider<app.session2.OriginProbe>
    lateinit var versionHeaderInterceptorProvider: Provider<app.net.VersionHeaderInterceptor>
    lateinit var commonParamsInterceptorProvider: Provider<netcore.CommonParamsInterceptor>
    lateinit var appSignInterceptorProvider: Provider<netcore.AppSignInterceptor>
    lateinit var actionHeaderInterceptorProvider: Provider<actionheader.ActionHeaderInterceptor>
    lateinit var actionTrackerProvider: Provider<actionheader.ActionTracker>
    lateinit var securityInterceptorProvider: Provider<security.SecurityInterceptor>
    lateinit var sessionSourceProvider: Provider<security.SessionSource>
    lateinit var securityRetryInterceptorProvider: Provider<security.SecurityRetryInterceptor>
    lateinit var responseDecryptInterceptorProvider: Provider<app.security.ResponseDecryptInterceptor>
    lateinit var configPreferenceReaderProvider: Provider<app.ad.ConfigPreferenceReader>
    lateinit var builtinAdConfigSourceProvider: Provider<adconfig.BuiltinAdConfigSource>
    lateinit var coldStartInterstitialTriggerProvider: Provider<ads.loader.ColdStartInterstitialTrigger>
    lateinit var adPresenterProvider: Provider<adflow.AdPresenterContract>
    lateinit var dravoVexProviderProvider: Provider<adflow.DravoVexProvider>
    lateinit var adSlotResolverProvider: Provider<ads.loader.AdSlotResolver>
    lateinit var frequencyGuardHolderProvider: Provider<ads.loader.FrequencyGuardHolder>
    lateinit var frequencyGuardProvider: Provider<adfrequency.FrequencyGuard>
    lateinit var frequencyStoreProvider: Provider<adfrequency.FrequencyStore>
    lateinit var adUserPolicyProvider: Provider<dravovex.AdUserPolicy>
    lateinit var serviceProviderFactoryProvider: Provider<app.network.ServiceProviderFactory>
    lateinit var profileLayoutStoreProvider: Provider<app.datastore.ProfileLayoutStore>
    lateinit var adEventReporterProvider: Provider<adevents.AdEventReporter>
    lateinit var adEventApiProvider: Provider<adevents.AdEventApi>
    lateinit var adEventQueueProvider: Provider<adevents.AdEventQueue>
    lateinit var downloadScreenAwakeControllerProvider: Provider<app.download.DownloadScreenAwakeController>
    lateinit var downloadRepositoryProvider: Provider<download.DownloadRepository>
    lateinit var appDatabaseProvider: Provider<com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase>
    lateinit var downloadRequestRefProvider: Provider<app.settings.download.DownloadRequestRef>
    lateinit var downloadSettingsDataStoreProvider: Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>
    lateinit var downloadForegroundResumerProvider: Provider<downloadsync.DownloadForegroundResumer>
    lateinit var appForegroundProvider: Provider<lifecycle.AppForeground>
    lateinit var downloadGateProvider: Provider<app.lifecycle.download.DownloadGate>
    lateinit var loginLifecycleObserverProvider: Provider<app.device.LoginLifecycleObserver>
    lateinit var updateRepositoryProvider: Provider<update.UpdateRepository>
    lateinit var loginStateProvider: Provider<flow.continuation.LoginState>
    lateinit var pageConfigRepositoryProvider: Provider<pageconfig.PageConfigRepository>
    lateinit var pageConfigRemoteSourceProvider: Provider<pageconfig.PageConfigRemoteSource>
    lateinit var pageUiConfigStoreProvider: Provider<app.datastore.PageUiConfigStore>
    lateinit var noticeRepositoryProvider: Provider<notice.NoticeRepository>
    lateinit var noticeRemoteSourceProvider: Provider<notice.NoticeRemoteSource>
    lateinit var noticePreferencesProvider: Provider<datastore.NoticePreferences>
    lateinit var analyticsTrackerProvider: Provider<analytics.AnalyticsTracker>
    lateinit var noticeDisplayStoreProvider: Provider<app.datastore.NoticeDisplayStore>
    lateinit var noticeControllerProvider: Provider<notice.NoticeController>
    lateinit var attestationCheckerProvider: Provider<app.attestation.AttestationChecker>
    lateinit var reportedVersionStoreProvider: Provider<app.attestation.ReportedVersionStore>
    lateinit var playFailureReporterProvider: Provider<app.playback.error.PlayFailureReporter>
    lateinit var ruleModeObserverProvider: Provider<rulesource.RuleModeObserver>
    lateinit var ruleModeManagerProvider: Provider<rulemode.RuleModeManager>
    lateinit var ruleModeCacheProvider: Provider<rulemode.RuleModeCache>
    lateinit var ruleModeApiProvider: Provider<com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi>
    lateinit var firstLaunchReporterProvider: Provider<rulemode.FirstLaunchReporter>
    lateinit var detailLayoutManagerProvider: Provider<detaillayout.DetailLayoutManager>
    lateinit var detailLayoutBundleProvider: Provider<detaillayout.DetailLayoutBundle>
    lateinit var layoutDebugOverride2Provider: Provider<datastore.LayoutDebugOverride2>
    lateinit var layoutDebugOverrideProvider: Provider<app.detail.LayoutDebugOverride>
    lateinit var previewLayoutStoreProvider: Provider<app.datastore.PreviewLayoutStore>
    lateinit var playlistRepositoryProvider: Provider<playlist.PlaylistRepository>
    lateinit var playlistRemoteSourceProvider: Provider<playlist.PlaylistRemoteSource>
    lateinit var playlistPreferencesProvider: Provider<datastore.PlaylistPreferences>
    lateinit var loginSyncObserverProvider: Provider<loginsync.LoginSyncObserver>
    lateinit var syncSourceProvider: Provider<syncsource.SyncSource>
    lateinit var previewFileCacheProvider: Provider<files.PreviewFileCache>
    lateinit var titleRepositoryProvider: Provider<repository.TitleRepository>
    lateinit var ruleRegistryProvider: Provider<app.log.RuleRegistry>
    lateinit var titleSourceStateProvider: Provider<titlesource.TitleSourceState>
    lateinit var ruleEngineGatewayProvider: Provider<ruleengine.RuleEngineGateway>
    lateinit var titleApiProvider: Provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleApi>
    lateinit var searchControllerProvider: Provider<catalog.SearchController>
    lateinit var searchRepositoryProvider: Provider<repository.SearchRepository>
    lateinit var searchFilterStoreProvider: Provider<datastore.SearchFilterStore>
    lateinit var ruleSearchEngineProvider: Provider<rulesearch.RuleSearchEngine>
    lateinit var ruleSourceRepositoryProvider: Provider<repository.RuleSourceRepository>
    lateinit var titleDetailRepositoryProvider: Provider<titledetail.TitleDetailRepository>
    lateinit var titleDetailLayoutProvider: Provider<titledetail.TitleDetailLayout>
    lateinit var videoDetailRepositoryProvider: Provider<repository.VideoDetailRepository>
    lateinit var videoDetailCacheProvider: Provider<cache.VideoDetailCache>
    lateinit var playUrlResolverProvider: Provider<app.episode.PlayUrlResolver>
    lateinit var episodeTicketRepositoryProvider: Provider<app.auth.ticket.EpisodeTicketRepository>
    lateinit var downloadTaskRepositoryProvider: Provider<repository.DownloadTaskRepository>
    lateinit var offlineDownloaderProvider: Provider<app.download2.OfflineDownloader>
    lateinit var networkStateRepositoryProvider: Provider<app.network.state.NetworkStateRepository>
    lateinit var connectivityObserverProvider: Provider<app.network.state.ConnectivityObserver>
    lateinit var playUrlServiceProvider: Provider<playurl.PlayUrlService>
    lateinit var okHttpClient131Provider: Provider<okhttp3.OkHttpClient>
    lateinit var downloadFileResolverProvider: Provider<download.DownloadFileResolver>
    lateinit var playbackHistoryRepositoryProvider: Provider<app.repository.PlaybackHistoryRepository>
    lateinit var userScopeProviderProvider: Provider<app.history.sync.UserScopeProvider>
    lateinit var syncStateStoreProvider: Provider<app.history.sync.SyncStateStore>
    lateinit var titleHistoryStoreProvider: Provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore>
    lateinit var seltaNoScriptManagerProvider: Provider<app.rules2.SeltaNoScriptManager>
    lateinit var tellaToRepositoryProvider: Provider<repository.TellaToRepository>
    lateinit var watchProgressRepositoryProvider: Provider<repository.WatchProgressRepository>
    lateinit var tellaToRecommendCacheProvider: Provider<app.datastore.TellaToRecommendCache>
    lateinit var playerFactoryProvider: Provider<playerkit.PlayerFactory>
    lateinit var playbackSpeedStoreProvider: Provider<app.playback4.PlaybackSpeedStore>
    lateinit var playbackPreferenceStoreProvider: Provider<app.playback3.PlaybackPreferenceStore>
    lateinit var membershipRepositoryProvider: Provider<app.membership.MembershipRepository>
    lateinit var membershipDataSourceProvider: Provider<app.membership.MembershipDataSource>
    lateinit var membershipLocalCacheProvider: Provider<membership.MembershipLocalCache>
    lateinit var historySyncCoordinatorProvider: Provider<app.history.sync.HistorySyncCoordinator>
    lateinit var videoRepositoryProvider: Provider<app.repository.VideoRepository>
    lateinit var recommendRepositoryProvider: Provider<recommend.RecommendRepository>
    lateinit var recommendSessionCacheProvider: Provider<recommend.RecommendSessionCache>
    lateinit var downloadStatsRepositoryProvider: Provider<app.repository.DownloadStatsRepository>
    lateinit var rankingRepositoryProvider: Provider<ranking.RankingRepository>
    lateinit var taskQueueProvider: Provider<app.queue.TaskQueue>
    lateinit var taskCenterControllerProvider: Provider<tasks.TaskCenterController>
    lateinit var taskCenterRepositoryProvider: Provider<app.repository.TaskCenterRepository>
    lateinit var uiEventBusProvider: Provider<events.UiEventBus>
    lateinit var channelHomeRepositoryProvider: Provider<channelhome.ChannelHomeRepository>
    lateinit var channelRepositoryProvider: Provider<app.repository.ChannelRepository>
    lateinit var channelPreferencesStoreProvider: Provider<app.datastore.ChannelPreferencesStore>
    lateinit var homeFeedControllerProvider: Provider<homefeed.HomeFeedController>
    lateinit var homeFeedRepositoryProvider: Provider<app.repository.HomeFeedRepository>
    lateinit var homeFeedStoreProvider: Provider<datastore.HomeFeedStore>
    lateinit var homeFeedCacheProvider: Provider<homefeed.HomeFeedCache>
    lateinit var consentGateProvider: Provider<consentui.ConsentGate>
    lateinit var adPlacementControllerProvider: Provider<adui.AdPlacementController>
    lateinit var adPlacementRegistryProvider: Provider<ads2.AdPlacementRegistry>
    lateinit var titleSearchCoordinatorProvider: Provider<titlesearch.TitleSearchCoordinator>
    lateinit var suggestionSourceProvider: Provider<searchsuggest.SuggestionSource>
    lateinit var suggestionRepositoryProvider: Provider<searchsuggest.SuggestionRepository>
    lateinit var suggestionApiRepositoryProvider: Provider<repository.SuggestionApiRepository>
    lateinit var searchPreferencesProvider: Provider<searchprefs.SearchPreferences>
    lateinit var titleSearchRunnerProvider: Provider<titlesearch.TitleSearchRunner>
    lateinit var titleSearcherProvider: Provider<app.search2.TitleSearcher>
    lateinit var searchHistoryRepositoryProvider: Provider<repository.SearchHistoryRepository>
    lateinit var pageRepositoryProvider: Provider<app.repository.PageRepository>
    lateinit var appConfigRepositoryProvider: Provider<update.AppConfigRepository>
    lateinit var downloadStatsObserverProvider: Provider<download.DownloadStatsObserver>
    lateinit var watermarkStoreProvider: Provider<watermark.WatermarkStore>
    lateinit var subtitlePreferencesProvider: Provider<subtitle.SubtitlePreferences>
    lateinit var authRepositoryProvider: Provider<app.repository.AuthRepository>
    lateinit var authApiProvider: Provider<com.pelrarix.bwandroidvideo.core.network.auth.AuthApi>
    lateinit var jalriZaRepositoryProvider: Provider<app.repository.JalriZaRepository>
    lateinit var historySyncObserverProvider: Provider<history.HistorySyncObserver>
    lateinit var historySyncManagerProvider: Provider<app.history.sync.HistorySyncManager>
    lateinit var historyRemoteApiProvider: Provider<history.HistoryRemoteApi>
    lateinit var playbackHistoryStoreProvider: Provider<app.history.sync.PlaybackHistoryStore>
    lateinit var hotSearchControllerProvider: Provider<catalog.HotSearchController>
    lateinit var hotSearchStoreProvider: Provider<datastore.HotSearchStore>
    lateinit var accountRepositoryProvider: Provider<account.AccountRepository>
    lateinit var accountSessionObserverProvider: Provider<account.AccountSessionObserver>
    lateinit var messageRepositoryProvider: Provider<app.repository.MessageRepository>
    lateinit var messageCenterProvider: Provider<messages.MessageCenter>
    lateinit var messageReadStoreProvider: Provider<messages.MessageReadStore>
    lateinit var episodeRepositoryProvider: Provider<repository.EpisodeRepository>
    lateinit var titleResolverProvider: Provider<titlesource.TitleResolver>
    lateinit var userDynamicRepositoryProvider: Provider<app.repository.UserDynamicRepository>
    lateinit var danmakuRepositoryProvider: Provider<app.repository.DanmakuRepository>
    lateinit var videoInteractionRepositoryProvider: Provider<app.repository.VideoInteractionRepository>
    lateinit var orderRepositoryProvider: Provider<app.repository.OrderRepository>
    lateinit var inviteRepoProvider: Provider<app.repository.InviteRepo>
    lateinit var searchHistoryStoreProvider: Provider<app.datastore.SearchHistoryStore>
    lateinit var downloadSettingsRepositoryProvider: Provider<app.settings.download.DownloadSettingsRepository>
    lateinit var playbackErrorRepositoryProvider: Provider<app.playback.error.PlaybackErrorRepository>
    lateinit var playbackErrorStoreProvider: Provider<app.playback.error.PlaybackErrorStore>
    lateinit var dravoVexCheckerProvider: Provider<ads.loader.DravoVexChecker>
    lateinit var sourceRefProvider: Provider<app.source.SourceRef>
    lateinit var rewardSyncObserverProvider: Provider<app.reward.RewardSyncObserver>
    lateinit var reportStorageProvider: Provider<app.reward.ReportStorage>
    lateinit var safeApiRepoProvider: Provider<app.repository.SafeApiRepo>
    lateinit var passUntilStoreProvider: Provider<app.reward.gate.PassUntilStore>
    lateinit var commentRepositoryProvider: Provider<app.repository.CommentRepository>
    lateinit var reviewRepositoryProvider: Provider<review.ReviewRepository>
    lateinit var reviewRepository2Provider: Provider<review.ReviewRepository2>
    lateinit var reviewApiProvider: Provider<com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi>
    lateinit var reviewLocalStoreProvider: Provider<review.ReviewLocalStore>
    lateinit var reviewSourceAdapterProvider: Provider<review.ReviewSourceAdapter>
    lateinit var playerIntegrityProvider: Provider<app.playback.error.PlayerIntegrity>
    lateinit var skipConfigStoreProvider: Provider<app.player.skip.SkipConfigStore>
    lateinit var watchTimeReporterProvider: Provider<watchtime.WatchTimeReporter>
    lateinit var watchRepositoryProvider: Provider<watch.WatchRepository>
    lateinit var watchTimeLedgerProvider: Provider<app.watchtime.WatchTimeLedger>
    lateinit var watchRoomRepository3Provider: Provider<repository.WatchRoomRepository3>
    lateinit var wsRoomEngineProvider: Provider<app.mivilor.WsRoomEngine>
    lateinit var wsMessageEncoderProvider: Provider<app.mivilor.WsMessageEncoder>
    lateinit var episodeTicketSourceProvider: Provider<app.auth.ticket.EpisodeTicketSource>
    lateinit var videoRepository2Provider: Provider<app.repository.VideoRepository2>
    lateinit var safeApiRepo2Provider: Provider<repository.SafeApiRepo2>
    lateinit var messageStoreProvider: Provider<datastore.MessageStore>
    lateinit var appSupportProvider: Provider<support.AppSupport>
    lateinit var adTestUiProvider: Provider<catalog.AdTestUi>
    lateinit var titleSearchCache2Provider: Provider<catalog.TitleSearchCache2>
    lateinit var watchHistoryRepository3Provider: Provider<repository.WatchHistoryRepository3>
    lateinit var apiProviderProvider: Provider<app.repository.ApiProvider>
    lateinit var watchBatchSenderProvider: Provider<app.tellato.WatchBatchSender>
    lateinit var watchEventRepositoryProvider: Provider<app.tellato.detail.WatchEventRepository>

    val downloadStorageProvider: Provider<download.DownloadFileResolver> get() = downloadFileResolverProvider
    val adBootstrapperProvider: Provider<adflow.AdSdkInitializer> get() = adSdkInitializerProvider
    val adFrequencyGuardProvider: Provider<adfrequency.FrequencyGuard> get() = frequencyGuardProvider
    val appearancePrefsProvider: Provider<app.datastore.AppearancePreferences> get() = appearancePreferencesProvider
    val dataStoreDownloadSettingsStoreProvider: Provider<app.settings.download.DownloadRequestRef> get() = downloadRequestRefProvider
    val inviteRepositoryProvider: Provider<app.repository.InviteRepo> get() = inviteRepoProvider
    val loginStateProviderImplProvider: Provider<flow.continuation.LoginState> get() = loginStateProvider
    val membershipRepositoryImplProvider: Provider<app.membership.MembershipRepository> get() = membershipRepositoryProvider
    val pageUiConfigRepositoryProvider: Provider<pageconfig.PageConfigRepository> get() = pageConfigRepositoryProvider
    val playbackErrorLogProvider: Provider<app.playback.error.PlaybackErrorRepository> get() = playbackErrorRepositoryProvider
    val playbackKernelManagerProvider: Provider<app.player.kernel.KernelRouter> get() = kernelRouterProvider
    val playbackKernelStoreProvider: Provider<app.player.kernel.KernelPreferences> get() = kernelPreferencesProvider
    val profileRepositoryProvider: Provider<dravovex.AdUserPolicy> get() = adUserPolicyProvider
    val provideAnalyticsBootstrapperProvider: Provider<analytics.AnalyticsInitializer> get() = analyticsInitializerProvider
    val provideNetworkProxyGateProvider: Provider<proxygate.ProxyGate> get() = proxyGateProvider
    val provideRuleModeRepositoryProvider: Provider<rulemode.RuleModeManager> get() = ruleModeManagerProvider
    val provideWatchRoomEngineProvider: Provider<app.mivilor.WsRoomEngine> get() = wsRoomEngineProvider
    val seltaNoProvider: Provider<app.rules2.SeltaNoScriptManager> get() = seltaNoScriptManagerProvider
    val sessionStoreProvider: Provider<app.datastore.UserPrefsStore> get() = userPrefsStoreProvider
    val skipIntroOutroStoreProvider: Provider<app.player.skip.SkipConfigStore> get() = skipConfigStoreProvider
    val watchRoomRepositoryProvider: Provider<repository.WatchRoomRepository3> get() = watchRoomRepository3Provider
    val watchTimeLedgerStoreProvider: Provider<app.watchtime.WatchTimeLedger> get() = watchTimeLedgerProvider

    init {
      initialize()
    }

    private fun initialize() {
      userPrefsStoreProvider = DoubleCheck.provider(SingletonProvider<app.datastore.UserPrefsStore>(this, 0))
      authInterceptorProvider = DoubleCheck.provider(SingletonProvider<netcore.AuthInterceptor>(this, 1))
      tokenHolderProvider = DoubleCheck.provider(SingletonProvider<netcore.TokenHolder>(this, 2))
      appearancePreferencesProvider = DoubleCheck.provider(SingletonProvider<app.datastore.AppearancePreferences>(this, 3))
      kernelPreferencesProvider = DoubleCheck.provider(SingletonProvider<app.player.kernel.KernelPreferences>(this, 4))
      kernelRouterProvider = DoubleCheck.provider(SingletonProvider<app.player.kernel.KernelRouter>(this, 5))
      analyticsInitializerProvider = DoubleCheck.provider(SingletonProvider<analytics.AnalyticsInitializer>(this, 6))
      analyticsConsentProvider = DoubleCheck.provider(SingletonProvider<analytics.AnalyticsConsent>(this, 7))
      consentManagerProvider = DoubleCheck.provider(SingletonProvider<consentstore.ConsentManager>(this, 8))
      consentStorageProvider = DoubleCheck.provider(SingletonProvider<consentstore.ConsentStorage>(this, 9))
      consentPreferencesProvider = DoubleCheck.provider(SingletonProvider<app.datastore.ConsentPreferences>(this, 10))
      analyticsInstallersProvider = SingletonProvider<List<analytics.AnalyticsInstaller>>(this, 11)
      adSdkInitializerProvider = DoubleCheck.provider(SingletonProvider<adflow.AdSdkInitializer>(this, 12))
      adConsentProvider = DoubleCheck.provider(SingletonProvider<adconsent.AdConsent>(this, 13))
      adSdkLauncherProvider = DoubleCheck.provider(SingletonProvider<adflow.AdSdkLauncher>(this, 14))
      mediaIdStoreProvider = DoubleCheck.provider(SingletonProvider<adconfig.MediaIdStore>(this, 15))
      rewardExtrasProvider = DoubleCheck.provider(SingletonProvider<reward.RewardExtras>(this, 16))
      adConfigSourceProvider = DoubleCheck.provider(SingletonProvider<app.ad.AdConfigSource>(this, 17))
      localAdConfigSourceProvider = DoubleCheck.provider(SingletonProvider<adconfig.LocalAdConfigSource>(this, 18))
      moshiProvider = DoubleCheck.provider(SingletonProvider<com.squareup.moshi.Moshi>(this, 19))
      remoteAdConfigSourceProvider = DoubleCheck.provider(SingletonProvider<adconfig.RemoteAdConfigSource>(this, 20))
      adConfigApiProvider = DoubleCheck.provider(SingletonProvider<adconfig.AdConfigApi>(this, 21))
      apiServiceProvider = DoubleCheck.provider(SingletonProvider<com.pelrarix.bwandroidvideo.core.network.ApiService>(this, 22))
      retrofitProvider = DoubleCheck.provider(SingletonProvider<retrofit2.Retrofit>(this, 23))
      okHttpClientProvider = DoubleCheck.provider(SingletonProvider<okhttp3.OkHttpClient>(this, 24))
      proxyGateInterceptorProvider = DoubleCheck.provider(SingletonProvider<app.proxy.ProxyGateInterceptor>(this, 25))
      proxyGateProvider = DoubleCheck.provider(SingletonProvider<proxygate.ProxyGate>(this, 26))
      proxyWarningPresenterProvider = DoubleCheck.provider(SingletonProvider<proxyui.ProxyWarningPresenter>(this, 27))
      serviceOriginInterceptorProvider = DoubleCheck.provider(SingletonProvider<app.session2.ServiceOriginInterceptor>(this, 28))
      serviceOriginManagerProvider = DoubleCheck.provider(SingletonProvider<origin.ServiceOriginManager>(this, 29))
      originStoreProvider = DoubleCheck.provider(SingletonProvider<app.session2.OriginStore>(this, 30))
      originParserProvider = DoubleCheck.provider(SingletonProvider<origin.OriginParser>(this, 31))
      domainFileOpenerProvider = DoubleCheck.provider(SingletonProvider<app.session2.DomainFileOpener>(this, 32))
      securityClockProvider = DoubleCheck.provider(SingletonProvider<security.SecurityClock>(this, 33))
      handshakeClientProvider = DoubleCheck.provider(SingletonProvider<app.security.HandshakeClient>(this, 34))
      handshakePerformerProvider = DoubleCheck.provider(SingletonProvider<security.HandshakePerformer>(this, 35))
      deviceInfoProvider = DoubleCheck.provider(SingletonProvider<netcore.DeviceInfo>(this, 36))
      deviceIdSourceProvider = DoubleCheck.provider(SingletonProvider<device.DeviceIdSource>(this, 37))
      systemPropertyReaderProvider = DoubleCheck.provider(SingletonProvider<app.device.SystemPropertyReader>(this, 38))
      deviceIntegrityProvider = SingletonProvider<app.security.DeviceIntegrity>(this, 39)
      integrityCheckerProvider = DoubleCheck.provider(SingletonProvider<app.security.IntegrityChecker>(this, 40))
      appSignatureProvider = DoubleCheck.provider(SingletonProvider<app.playauth.AppSignature>(this, 41))
      deviceKeyStoreProvider = SingletonProvider<app.attestation.DeviceKeyStore>(this, 42)
      deviceKeyManagerProvider = DoubleCheck.provider(SingletonProvider<app.attestation.DeviceKeyManager>(this, 43))
      handshakeClientInfoSourceProvider = DoubleCheck.provider(SingletonProvider<security.HandshakeClientInfoSource>(this, 44))
      playAuthProvider = DoubleCheck.provider(SingletonProvider<playauth.PlayAuth>(this, 45))
      originProbeProvider = DoubleCheck.provider(SingletonProvider<app.session2.OriginProbe>(this, 46))
      versionHeaderInterceptorProvider = DoubleCheck.provider(SingletonProvider<app.net.VersionHeaderInterceptor>(this, 47))
      commonParamsInterceptorProvider = DoubleCheck.provider(SingletonProvider<netcore.CommonParamsInterceptor>(this, 48))
      appSignInterceptorProvider = DoubleCheck.provider(SingletonProvider<netcore.AppSignInterceptor>(this, 49))
      actionHeaderInterceptorProvider = DoubleCheck.provider(SingletonProvider<actionheader.ActionHeaderInterceptor>(this, 50))
      actionTrackerProvider = DoubleCheck.provider(SingletonProvider<actionheader.ActionTracker>(this, 51))
      securityInterceptorProvider = DoubleCheck.provider(SingletonProvider<security.SecurityInterceptor>(this, 52))
      sessionSourceProvider = SingletonProvider<security.SessionSource>(this, 53)
      securityRetryInterceptorProvider = DoubleCheck.provider(SingletonProvider<security.SecurityRetryInterceptor>(this, 54))
      responseDecryptInterceptorProvider = DoubleCheck.provider(SingletonProvider<app.security.ResponseDecryptInterceptor>(this, 55))
      configPreferenceReaderProvider = DoubleCheck.provider(SingletonProvider<app.ad.ConfigPreferenceReader>(this, 56))
      builtinAdConfigSourceProvider = DoubleCheck.provider(SingletonProvider<adconfig.BuiltinAdConfigSource>(this, 57))
      coldStartInterstitialTriggerProvider = DoubleCheck.provider(SingletonProvider<ads.loader.ColdStartInterstitialTrigger>(this, 58))
      adPresenterProvider = DoubleCheck.provider(SingletonProvider<adflow.AdPresenterContract>(this, 59))
      dravoVexProviderProvider = DoubleCheck.provider(SingletonProvider<adflow.DravoVexProvider>(this, 60))
      adSlotResolverProvider = DoubleCheck.provider(SingletonProvider<ads.loader.AdSlotResolver>(this, 61))
      frequencyGuardHolderProvider = DoubleCheck.provider(SingletonProvider<ads.loader.FrequencyGuardHolder>(this, 62))
      frequencyGuardProvider = DoubleCheck.provider(SingletonProvider<adfrequency.FrequencyGuard>(this, 63))
      frequencyStoreProvider = DoubleCheck.provider(SingletonProvider<adfrequency.FrequencyStore>(this, 64))
      adUserPolicyProvider = DoubleCheck.provider(SingletonProvider<dravovex.AdUserPolicy>(this, 65))
      serviceProviderFactoryProvider = DoubleCheck.provider(SingletonProvider<app.network.ServiceProviderFactory>(this, 66))
      profileLayoutStoreProvider = DoubleCheck.provider(SingletonProvider<app.datastore.ProfileLayoutStore>(this, 67))
      adEventReporterProvider = DoubleCheck.provider(SingletonProvider<adevents.AdEventReporter>(this, 68))
      adEventApiProvider = DoubleCheck.provider(SingletonProvider<adevents.AdEventApi>(this, 69))
      adEventQueueProvider = DoubleCheck.provider(SingletonProvider<adevents.AdEventQueue>(this, 70))
      downloadScreenAwakeControllerProvider = DoubleCheck.provider(SingletonProvider<app.download.DownloadScreenAwakeController>(this, 71))
      downloadRepositoryProvider = DoubleCheck.provider(SingletonProvider<download.DownloadRepository>(this, 72))
      appDatabaseProvider = DoubleCheck.provider(SingletonProvider<com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase>(this, 73))
      downloadRequestRefProvider = DoubleCheck.provider(SingletonProvider<app.settings.download.DownloadRequestRef>(this, 74))
      downloadSettingsDataStoreProvider = DoubleCheck.provider(SingletonProvider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>(this, 75))
      downloadForegroundResumerProvider = DoubleCheck.provider(SingletonProvider<downloadsync.DownloadForegroundResumer>(this, 76))
      appForegroundProvider = DoubleCheck.provider(SingletonProvider<lifecycle.AppForeground>(this, 77))
      downloadGateProvider = DoubleCheck.provider(SingletonProvider<app.lifecycle.download.DownloadGate>(this, 78))
      loginLifecycleObserverProvider = DoubleCheck.provider(SingletonProvider<app.device.LoginLifecycleObserver>(this, 79))
      updateRepositoryProvider = DoubleCheck.provider(SingletonProvider<update.UpdateRepository>(this, 80))
      loginStateProvider = DoubleCheck.provider(SingletonProvider<flow.continuation.LoginState>(this, 81))
      pageConfigRepositoryProvider = DoubleCheck.provider(SingletonProvider<pageconfig.PageConfigRepository>(this, 82))
      pageConfigRemoteSourceProvider = DoubleCheck.provider(SingletonProvider<pageconfig.PageConfigRemoteSource>(this, 83))
      pageUiConfigStoreProvider = DoubleCheck.provider(SingletonProvider<app.datastore.PageUiConfigStore>(this, 84))
      noticeRepositoryProvider = DoubleCheck.provider(SingletonProvider<notice.NoticeRepository>(this, 85))
      noticeRemoteSourceProvider = DoubleCheck.provider(SingletonProvider<notice.NoticeRemoteSource>(this, 86))
      noticePreferencesProvider = DoubleCheck.provider(SingletonProvider<datastore.NoticePreferences>(this, 87))
      analyticsTrackerProvider = DoubleCheck.provider(SingletonProvider<analytics.AnalyticsTracker>(this, 88))
      noticeDisplayStoreProvider = DoubleCheck.provider(SingletonProvider<app.datastore.NoticeDisplayStore>(this, 89))
      noticeControllerProvider = DoubleCheck.provider(SingletonProvider<notice.NoticeController>(this, 90))
      attestationCheckerProvider = DoubleCheck.provider(SingletonProvider<app.attestation.AttestationChecker>(this, 91))
      reportedVersionStoreProvider = DoubleCheck.provider(SingletonProvider<app.attestation.ReportedVersionStore>(this, 92))
      playFailureReporterProvider = DoubleCheck.provider(SingletonProvider<app.playback.error.PlayFailureReporter>(this, 93))
      ruleModeObserverProvider = DoubleCheck.provider(SingletonProvider<rulesource.RuleModeObserver>(this, 94))
      ruleModeManagerProvider = DoubleCheck.provider(SingletonProvider<rulemode.RuleModeManager>(this, 95))
      ruleModeCacheProvider = DoubleCheck.provider(SingletonProvider<rulemode.RuleModeCache>(this, 96))
      ruleModeApiProvider = DoubleCheck.provider(SingletonProvider<com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi>(this, 97))
      firstLaunchReporterProvider = DoubleCheck.provider(SingletonProvider<rulemode.FirstLaunchReporter>(this, 98))
      detailLayoutManagerProvider = DoubleCheck.provider(SingletonProvider<detaillayout.DetailLayoutManager>(this, 99))
      detailLayoutBundleProvider = DoubleCheck.provider(SingletonProvider<detaillayout.DetailLayoutBundle>(this, 100))
      layoutDebugOverride2Provider = DoubleCheck.provider(SingletonProvider<datastore.LayoutDebugOverride2>(this, 101))
      layoutDebugOverrideProvider = DoubleCheck.provider(SingletonProvider<app.detail.LayoutDebugOverride>(this, 102))
      previewLayoutStoreProvider = DoubleCheck.provider(SingletonProvider<app.datastore.PreviewLayoutStore>(this, 103))
      playlistRepositoryProvider = DoubleCheck.provider(SingletonProvider<playlist.PlaylistRepository>(this, 104))
      playlistRemoteSourceProvider = DoubleCheck.provider(SingletonProvider<playlist.PlaylistRemoteSource>(this, 105))
      playlistPreferencesProvider = DoubleCheck.provider(SingletonProvider<datastore.PlaylistPreferences>(this, 106))
      loginSyncObserverProvider = DoubleCheck.provider(SingletonProvider<loginsync.LoginSyncObserver>(this, 107))
      syncSourceProvider = DoubleCheck.provider(SingletonProvider<syncsource.SyncSource>(this, 108))
      previewFileCacheProvider = DoubleCheck.provider(SingletonProvider<files.PreviewFileCache>(this, 109))
      titleRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.TitleRepository>(this, 110))
      ruleRegistryProvider = DoubleCheck.provider(SingletonProvider<app.log.RuleRegistry>(this, 111))
      titleSourceStateProvider = DoubleCheck.provider(SingletonProvider<titlesource.TitleSourceState>(this, 112))
      ruleEngineGatewayProvider = DoubleCheck.provider(SingletonProvider<ruleengine.RuleEngineGateway>(this, 113))
      titleApiProvider = DoubleCheck.provider(SingletonProvider<com.pelrarix.bwandroidvideo.externalsource.title.TitleApi>(this, 114))
      searchControllerProvider = DoubleCheck.provider(SingletonProvider<catalog.SearchController>(this, 115))
      searchRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.SearchRepository>(this, 116))
      searchFilterStoreProvider = DoubleCheck.provider(SingletonProvider<datastore.SearchFilterStore>(this, 117))
      ruleSearchEngineProvider = DoubleCheck.provider(SingletonProvider<rulesearch.RuleSearchEngine>(this, 118))
      ruleSourceRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.RuleSourceRepository>(this, 119))
      titleDetailRepositoryProvider = DoubleCheck.provider(SingletonProvider<titledetail.TitleDetailRepository>(this, 120))
      titleDetailLayoutProvider = DoubleCheck.provider(SingletonProvider<titledetail.TitleDetailLayout>(this, 121))
      videoDetailRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.VideoDetailRepository>(this, 122))
      videoDetailCacheProvider = DoubleCheck.provider(SingletonProvider<cache.VideoDetailCache>(this, 123))
      playUrlResolverProvider = DoubleCheck.provider(SingletonProvider<app.episode.PlayUrlResolver>(this, 124))
      episodeTicketRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.auth.ticket.EpisodeTicketRepository>(this, 125))
      downloadTaskRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.DownloadTaskRepository>(this, 126))
      offlineDownloaderProvider = DoubleCheck.provider(SingletonProvider<app.download2.OfflineDownloader>(this, 127))
      networkStateRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.network.state.NetworkStateRepository>(this, 128))
      connectivityObserverProvider = DoubleCheck.provider(SingletonProvider<app.network.state.ConnectivityObserver>(this, 129))
      playUrlServiceProvider = DoubleCheck.provider(SingletonProvider<playurl.PlayUrlService>(this, 130))
      okHttpClient131Provider = DoubleCheck.provider(SingletonProvider<okhttp3.OkHttpClient>(this, 131))
      downloadFileResolverProvider = DoubleCheck.provider(SingletonProvider<download.DownloadFileResolver>(this, 132))
      playbackHistoryRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.PlaybackHistoryRepository>(this, 133))
      userScopeProviderProvider = DoubleCheck.provider(SingletonProvider<app.history.sync.UserScopeProvider>(this, 134))
      syncStateStoreProvider = DoubleCheck.provider(SingletonProvider<app.history.sync.SyncStateStore>(this, 135))
      titleHistoryStoreProvider = DoubleCheck.provider(SingletonProvider<com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore>(this, 136))
      seltaNoScriptManagerProvider = DoubleCheck.provider(SingletonProvider<app.rules2.SeltaNoScriptManager>(this, 137))
      tellaToRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.TellaToRepository>(this, 138))
      watchProgressRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.WatchProgressRepository>(this, 139))
      tellaToRecommendCacheProvider = DoubleCheck.provider(SingletonProvider<app.datastore.TellaToRecommendCache>(this, 140))
      playerFactoryProvider = DoubleCheck.provider(SingletonProvider<playerkit.PlayerFactory>(this, 141))
      playbackSpeedStoreProvider = DoubleCheck.provider(SingletonProvider<app.playback4.PlaybackSpeedStore>(this, 142))
      playbackPreferenceStoreProvider = DoubleCheck.provider(SingletonProvider<app.playback3.PlaybackPreferenceStore>(this, 143))
      membershipRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.membership.MembershipRepository>(this, 144))
      membershipDataSourceProvider = DoubleCheck.provider(SingletonProvider<app.membership.MembershipDataSource>(this, 145))
      membershipLocalCacheProvider = DoubleCheck.provider(SingletonProvider<membership.MembershipLocalCache>(this, 146))
      historySyncCoordinatorProvider = DoubleCheck.provider(SingletonProvider<app.history.sync.HistorySyncCoordinator>(this, 147))
      videoRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.VideoRepository>(this, 148))
      recommendRepositoryProvider = DoubleCheck.provider(SingletonProvider<recommend.RecommendRepository>(this, 149))
      recommendSessionCacheProvider = DoubleCheck.provider(SingletonProvider<recommend.RecommendSessionCache>(this, 150))
      downloadStatsRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.DownloadStatsRepository>(this, 151))
      rankingRepositoryProvider = DoubleCheck.provider(SingletonProvider<ranking.RankingRepository>(this, 152))
      taskQueueProvider = DoubleCheck.provider(SingletonProvider<app.queue.TaskQueue>(this, 153))
      taskCenterControllerProvider = DoubleCheck.provider(SingletonProvider<tasks.TaskCenterController>(this, 154))
      taskCenterRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.TaskCenterRepository>(this, 155))
      uiEventBusProvider = DoubleCheck.provider(SingletonProvider<events.UiEventBus>(this, 156))
      channelHomeRepositoryProvider = DoubleCheck.provider(SingletonProvider<channelhome.ChannelHomeRepository>(this, 157))
      channelRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.ChannelRepository>(this, 158))
      channelPreferencesStoreProvider = DoubleCheck.provider(SingletonProvider<app.datastore.ChannelPreferencesStore>(this, 159))
      homeFeedControllerProvider = DoubleCheck.provider(SingletonProvider<homefeed.HomeFeedController>(this, 160))
      homeFeedRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.HomeFeedRepository>(this, 161))
      homeFeedStoreProvider = DoubleCheck.provider(SingletonProvider<datastore.HomeFeedStore>(this, 162))
      homeFeedCacheProvider = DoubleCheck.provider(SingletonProvider<homefeed.HomeFeedCache>(this, 163))
      consentGateProvider = DoubleCheck.provider(SingletonProvider<consentui.ConsentGate>(this, 164))
      adPlacementControllerProvider = DoubleCheck.provider(SingletonProvider<adui.AdPlacementController>(this, 165))
      adPlacementRegistryProvider = DoubleCheck.provider(SingletonProvider<ads2.AdPlacementRegistry>(this, 166))
      titleSearchCoordinatorProvider = DoubleCheck.provider(SingletonProvider<titlesearch.TitleSearchCoordinator>(this, 167))
      suggestionSourceProvider = DoubleCheck.provider(SingletonProvider<searchsuggest.SuggestionSource>(this, 168))
      suggestionRepositoryProvider = DoubleCheck.provider(SingletonProvider<searchsuggest.SuggestionRepository>(this, 169))
      suggestionApiRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.SuggestionApiRepository>(this, 170))
      searchPreferencesProvider = DoubleCheck.provider(SingletonProvider<searchprefs.SearchPreferences>(this, 171))
      titleSearchRunnerProvider = DoubleCheck.provider(SingletonProvider<titlesearch.TitleSearchRunner>(this, 172))
      titleSearcherProvider = DoubleCheck.provider(SingletonProvider<app.search2.TitleSearcher>(this, 173))
      searchHistoryRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.SearchHistoryRepository>(this, 174))
      pageRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.PageRepository>(this, 175))
      appConfigRepositoryProvider = DoubleCheck.provider(SingletonProvider<update.AppConfigRepository>(this, 176))
      downloadStatsObserverProvider = DoubleCheck.provider(SingletonProvider<download.DownloadStatsObserver>(this, 177))
      watermarkStoreProvider = DoubleCheck.provider(SingletonProvider<watermark.WatermarkStore>(this, 178))
      subtitlePreferencesProvider = DoubleCheck.provider(SingletonProvider<subtitle.SubtitlePreferences>(this, 179))
      authRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.AuthRepository>(this, 180))
      authApiProvider = DoubleCheck.provider(SingletonProvider<com.pelrarix.bwandroidvideo.core.network.auth.AuthApi>(this, 181))
      jalriZaRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.JalriZaRepository>(this, 182))
      historySyncObserverProvider = DoubleCheck.provider(SingletonProvider<history.HistorySyncObserver>(this, 183))
      historySyncManagerProvider = DoubleCheck.provider(SingletonProvider<app.history.sync.HistorySyncManager>(this, 184))
      historyRemoteApiProvider = DoubleCheck.provider(SingletonProvider<history.HistoryRemoteApi>(this, 185))
      playbackHistoryStoreProvider = DoubleCheck.provider(SingletonProvider<app.history.sync.PlaybackHistoryStore>(this, 186))
      hotSearchControllerProvider = DoubleCheck.provider(SingletonProvider<catalog.HotSearchController>(this, 187))
      hotSearchStoreProvider = DoubleCheck.provider(SingletonProvider<datastore.HotSearchStore>(this, 188))
      accountRepositoryProvider = DoubleCheck.provider(SingletonProvider<account.AccountRepository>(this, 189))
      accountSessionObserverProvider = DoubleCheck.provider(SingletonProvider<account.AccountSessionObserver>(this, 190))
      messageRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.MessageRepository>(this, 191))
      messageCenterProvider = DoubleCheck.provider(SingletonProvider<messages.MessageCenter>(this, 192))
      messageReadStoreProvider = DoubleCheck.provider(SingletonProvider<messages.MessageReadStore>(this, 193))
      episodeRepositoryProvider = DoubleCheck.provider(SingletonProvider<repository.EpisodeRepository>(this, 194))
      titleResolverProvider = DoubleCheck.provider(SingletonProvider<titlesource.TitleResolver>(this, 195))
      userDynamicRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.UserDynamicRepository>(this, 196))
      danmakuRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.DanmakuRepository>(this, 197))
      videoInteractionRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.VideoInteractionRepository>(this, 198))
      orderRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.OrderRepository>(this, 199))
      inviteRepoProvider = DoubleCheck.provider(SingletonProvider<app.repository.InviteRepo>(this, 200))
      searchHistoryStoreProvider = DoubleCheck.provider(SingletonProvider<app.datastore.SearchHistoryStore>(this, 201))
      downloadSettingsRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.settings.download.DownloadSettingsRepository>(this, 202))
      playbackErrorRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.playback.error.PlaybackErrorRepository>(this, 203))
      playbackErrorStoreProvider = DoubleCheck.provider(SingletonProvider<app.playback.error.PlaybackErrorStore>(this, 204))
      dravoVexCheckerProvider = DoubleCheck.provider(SingletonProvider<ads.loader.DravoVexChecker>(this, 205))
      sourceRefProvider = DoubleCheck.provider(SingletonProvider<app.source.SourceRef>(this, 206))
      rewardSyncObserverProvider = DoubleCheck.provider(SingletonProvider<app.reward.RewardSyncObserver>(this, 207))
      reportStorageProvider = DoubleCheck.provider(SingletonProvider<app.reward.ReportStorage>(this, 208))
      safeApiRepoProvider = DoubleCheck.provider(SingletonProvider<app.repository.SafeApiRepo>(this, 209))
      passUntilStoreProvider = DoubleCheck.provider(SingletonProvider<app.reward.gate.PassUntilStore>(this, 210))
      commentRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.repository.CommentRepository>(this, 211))
      reviewRepositoryProvider = DoubleCheck.provider(SingletonProvider<review.ReviewRepository>(this, 212))
      reviewRepository2Provider = DoubleCheck.provider(SingletonProvider<review.ReviewRepository2>(this, 213))
      reviewApiProvider = DoubleCheck.provider(SingletonProvider<com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi>(this, 214))
      reviewLocalStoreProvider = DoubleCheck.provider(SingletonProvider<review.ReviewLocalStore>(this, 215))
      reviewSourceAdapterProvider = DoubleCheck.provider(SingletonProvider<review.ReviewSourceAdapter>(this, 216))
      playerIntegrityProvider = DoubleCheck.provider(SingletonProvider<app.playback.error.PlayerIntegrity>(this, 217))
      skipConfigStoreProvider = DoubleCheck.provider(SingletonProvider<app.player.skip.SkipConfigStore>(this, 218))
      watchTimeReporterProvider = DoubleCheck.provider(SingletonProvider<watchtime.WatchTimeReporter>(this, 219))
      watchRepositoryProvider = DoubleCheck.provider(SingletonProvider<watch.WatchRepository>(this, 220))
      watchTimeLedgerProvider = DoubleCheck.provider(SingletonProvider<app.watchtime.WatchTimeLedger>(this, 221))
      watchRoomRepository3Provider = DoubleCheck.provider(SingletonProvider<repository.WatchRoomRepository3>(this, 222))
      wsRoomEngineProvider = DoubleCheck.provider(SingletonProvider<app.mivilor.WsRoomEngine>(this, 223))
      wsMessageEncoderProvider = DoubleCheck.provider(SingletonProvider<app.mivilor.WsMessageEncoder>(this, 224))
      episodeTicketSourceProvider = DoubleCheck.provider(SingletonProvider<app.auth.ticket.EpisodeTicketSource>(this, 225))
      videoRepository2Provider = DoubleCheck.provider(SingletonProvider<app.repository.VideoRepository2>(this, 226))
      safeApiRepo2Provider = DoubleCheck.provider(SingletonProvider<repository.SafeApiRepo2>(this, 227))
      messageStoreProvider = DoubleCheck.provider(SingletonProvider<datastore.MessageStore>(this, 228))
      appSupportProvider = DoubleCheck.provider(SingletonProvider<support.AppSupport>(this, 229))
      adTestUiProvider = DoubleCheck.provider(SingletonProvider<catalog.AdTestUi>(this, 230))
      titleSearchCache2Provider = DoubleCheck.provider(SingletonProvider<catalog.TitleSearchCache2>(this, 231))
      watchHistoryRepository3Provider = DoubleCheck.provider(SingletonProvider<repository.WatchHistoryRepository3>(this, 232))
      apiProviderProvider = DoubleCheck.provider(SingletonProvider<app.repository.ApiProvider>(this, 233))
      watchBatchSenderProvider = DoubleCheck.provider(SingletonProvider<app.tellato.WatchBatchSender>(this, 234))
      watchEventRepositoryProvider = DoubleCheck.provider(SingletonProvider<app.tellato.detail.WatchEventRepository>(this, 235))
    }

    /** Fills App's @Inject fields from this component's bindings (the first ones built). */
    private fun injectApp2(instance: App): App {
      instance.sessionStore = userPrefsStoreProvider.get()
      instance.authInterceptor = authInterceptorProvider.get()
      instance.appearancePrefs = appearancePreferencesProvider.get()
      instance.playbackKernelStore = kernelPreferencesProvider.get()
      instance.playbackKernelManager = kernelRouterProvider.get()
      instance.analyticsInitializer = analyticsInitializerProvider.get()
      instance.adSdkInitializer = adSdkInitializerProvider.get()
      instance.rewardAdSdkSetup = adSdkLauncherProvider.get()
      instance.serviceOriginCoordinator = serviceOriginCoordinatorProvider.get()
      instance.securitySessionManager = securitySessionManagerProvider.get()
      instance.externalSourceStartup = externalSourceStartupProvider.get()
      instance.sessionBroadcaster = sessionBroadcasterProvider.get()
      instance.appTabConfigManager = appTabConfigManagerProvider.get()
      instance.detailLayoutBundles = layoutRepositoryProvider.get()
      instance.profileLayouts = profileLayoutLoaderProvider.get()
      instance.playerWatermarkRepository = watermarkRepositoryProvider.get()
      return instance
    }

    override fun injectApp(app: App) {
      injectApp2(app)
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceCBuilder(this)

    override fun bannerPreviewCache(): files.PreviewFileCache = previewFileCacheProvider.get()

    override fun danmakuRepository(): app.repository.DanmakuRepository = danmakuRepositoryProvider.get()

    override fun detailLayoutDebug(): app.datastore.PreviewLayoutStore = previewLayoutStoreProvider.get()

    override fun kernelManager(): app.player.kernel.KernelRouter = kernelRouterProvider.get()

    override fun playbackKernelManager(): app.player.kernel.KernelRouter = kernelRouterProvider.get()

    override fun kernelStore(): app.player.kernel.KernelPreferences = kernelPreferencesProvider.get()

    override fun playbackKernelStore(): app.player.kernel.KernelPreferences = kernelPreferencesProvider.get()

    override fun loginState(): flow.continuation.LoginState = loginStateProvider.get()

    override fun seltaNo(): app.rules2.SeltaNoScriptManager = seltaNoScriptManagerProvider.get()

    override fun session(): app.datastore.UserPrefsStore = userPrefsStoreProvider.get()

    override fun sessionStore(): app.datastore.UserPrefsStore = userPrefsStoreProvider.get()

    override fun videoDetail(): app.repository.PageRepository = pageRepositoryProvider.get()

    override fun watchHistory(): app.repository.PlaybackHistoryRepository =
        playbackHistoryRepositoryProvider.get()

    override fun registry(): app.log.RuleRegistry = ruleRegistryProvider.get()

    /** Builds the retained component of one activity, from the holder of its saved state. */
    private class ActivityRetainedCBuilder(
      private val singletonCImpl: SingletonCImpl,
    ) : ActivityRetainedComponentBuilder {
      private var savedStateHandleHolder: SavedStateHandleHolder? = null

      override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
        return this
      }

      override fun build(): ActivityRetainedComponent {
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
        return ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder!!)
      }
    }

    /** Builds the component of one service; DownloadForegroundService is the only one. */
    private class ServiceCBuilder(
      private val singletonCImpl: SingletonCImpl,
    ) : ServiceComponentBuilder {
      private var service: Service? = null

      override fun service(service: Service): ServiceComponentBuilder {
        this.service = Preconditions.checkNotNull(service)
        return this
      }

      override fun build(): ServiceComponent {
        Preconditions.checkBuilderRequirement(service, Service::class.java)
        return ServiceComponentImpl(singletonCImpl, service!!)
      }
    }

    companion object {
      fun applicationContextModule(component: SingletonCImpl): ApplicationContextModule =
          component.applicationContextModule

      fun downloadDao(component: SingletonCImpl): DownloadDao =
          Preconditions.checkNotNullFromProvides(component.appDatabaseProvider.get().downloadDao())

      fun playbackHistoryDao(component: SingletonCImpl): PlaybackHistoryDao =
          Preconditions.checkNotNullFromProvides(component.appDatabaseProvider.get().playbackHistoryDao())

      fun accountRepositoryProvider(component: SingletonCImpl): Provider<account.AccountRepository> = component.accountRepositoryProvider
      fun actionHeaderInterceptorProvider(component: SingletonCImpl): Provider<actionheader.ActionHeaderInterceptor> = component.actionHeaderInterceptorProvider
      fun actionTrackerProvider(component: SingletonCImpl): Provider<actionheader.ActionTracker> = component.actionTrackerProvider
      fun adConfigApiProvider(component: SingletonCImpl): Provider<adconfig.AdConfigApi> = component.adConfigApiProvider
      fun adConfigSourceProvider(component: SingletonCImpl): Provider<app.ad.AdConfigSource> = component.adConfigSourceProvider
      fun adConsentProvider(component: SingletonCImpl): Provider<adconsent.AdConsent> = component.adConsentProvider
      fun adEventApiProvider(component: SingletonCImpl): Provider<adevents.AdEventApi> = component.adEventApiProvider
      fun adEventQueueProvider(component: SingletonCImpl): Provider<adevents.AdEventQueue> = component.adEventQueueProvider
      fun adEventReporterProvider(component: SingletonCImpl): Provider<adevents.AdEventReporter> = component.adEventReporterProvider
      fun adPresenterProvider(component: SingletonCImpl): Provider<adflow.AdPresenterContract> = component.adPresenterProvider
      fun adSdkLauncherProvider(component: SingletonCImpl): Provider<adflow.AdSdkLauncher> = component.adSdkLauncherProvider
      fun adSlotResolverProvider(component: SingletonCImpl): Provider<ads.loader.AdSlotResolver> = component.adSlotResolverProvider
      fun adUserPolicyProvider(component: SingletonCImpl): Provider<dravovex.AdUserPolicy> = component.adUserPolicyProvider
      fun analyticsConsentProvider(component: SingletonCImpl): Provider<analytics.AnalyticsConsent> = component.analyticsConsentProvider
      fun analyticsInstallersProvider(component: SingletonCImpl): Provider<List<analytics.AnalyticsInstaller>> = component.analyticsInstallersProvider
      fun analyticsTrackerProvider(component: SingletonCImpl): Provider<analytics.AnalyticsTracker> = component.analyticsTrackerProvider
      fun apiServiceProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.core.network.ApiService> = component.apiServiceProvider
      fun appForegroundProvider(component: SingletonCImpl): Provider<lifecycle.AppForeground> = component.appForegroundProvider
      fun appSignInterceptorProvider(component: SingletonCImpl): Provider<netcore.AppSignInterceptor> = component.appSignInterceptorProvider
      fun appSignatureProvider(component: SingletonCImpl): Provider<app.playauth.AppSignature> = component.appSignatureProvider
      fun appSupportProvider(component: SingletonCImpl): Provider<support.AppSupport> = component.appSupportProvider
      fun authApiProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.core.network.auth.AuthApi> = component.authApiProvider
      fun authInterceptorProvider(component: SingletonCImpl): Provider<netcore.AuthInterceptor> = component.authInterceptorProvider
      fun authRepositoryProvider(component: SingletonCImpl): Provider<app.repository.AuthRepository> = component.authRepositoryProvider
      fun builtinAdConfigSourceProvider(component: SingletonCImpl): Provider<adconfig.BuiltinAdConfigSource> = component.builtinAdConfigSourceProvider
      fun channelPreferencesStoreProvider(component: SingletonCImpl): Provider<app.datastore.ChannelPreferencesStore> = component.channelPreferencesStoreProvider
      fun channelRepositoryProvider(component: SingletonCImpl): Provider<app.repository.ChannelRepository> = component.channelRepositoryProvider
      fun commonParamsInterceptorProvider(component: SingletonCImpl): Provider<netcore.CommonParamsInterceptor> = component.commonParamsInterceptorProvider
      fun configPreferenceReaderProvider(component: SingletonCImpl): Provider<app.ad.ConfigPreferenceReader> = component.configPreferenceReaderProvider
      fun connectivityObserverProvider(component: SingletonCImpl): Provider<app.network.state.ConnectivityObserver> = component.connectivityObserverProvider
      fun consentManagerProvider(component: SingletonCImpl): Provider<consentstore.ConsentManager> = component.consentManagerProvider
      fun consentPreferencesProvider(component: SingletonCImpl): Provider<app.datastore.ConsentPreferences> = component.consentPreferencesProvider
      fun consentStorageProvider(component: SingletonCImpl): Provider<consentstore.ConsentStorage> = component.consentStorageProvider
      fun detailLayoutBundleProvider(component: SingletonCImpl): Provider<detaillayout.DetailLayoutBundle> = component.detailLayoutBundleProvider
      fun detailLayoutManagerProvider(component: SingletonCImpl): Provider<detaillayout.DetailLayoutManager> = component.detailLayoutManagerProvider
      fun deviceIdSourceProvider(component: SingletonCImpl): Provider<device.DeviceIdSource> = component.deviceIdSourceProvider
      fun deviceInfoProvider(component: SingletonCImpl): Provider<netcore.DeviceInfo> = component.deviceInfoProvider
      fun deviceIntegrityProvider(component: SingletonCImpl): Provider<app.security.DeviceIntegrity> = component.deviceIntegrityProvider
      fun deviceKeyManagerProvider(component: SingletonCImpl): Provider<app.attestation.DeviceKeyManager> = component.deviceKeyManagerProvider
      fun deviceKeyStoreProvider(component: SingletonCImpl): Provider<app.attestation.DeviceKeyStore> = component.deviceKeyStoreProvider
      fun domainFileOpenerProvider(component: SingletonCImpl): Provider<app.session2.DomainFileOpener> = component.domainFileOpenerProvider
      fun downloadFileResolverProvider(component: SingletonCImpl): Provider<download.DownloadFileResolver> = component.downloadFileResolverProvider
      fun downloadRepositoryProvider(component: SingletonCImpl): Provider<download.DownloadRepository> = component.downloadRepositoryProvider
      fun downloadRequestRefProvider(component: SingletonCImpl): Provider<app.settings.download.DownloadRequestRef> = component.downloadRequestRefProvider
      fun downloadSettingsDataStoreProvider(component: SingletonCImpl): Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> = component.downloadSettingsDataStoreProvider
      fun downloadStorageProvider(component: SingletonCImpl): Provider<download.DownloadFileResolver> = component.downloadStorageProvider
      fun downloadTaskRepositoryProvider(component: SingletonCImpl): Provider<repository.DownloadTaskRepository> = component.downloadTaskRepositoryProvider
      fun dravoVexProviderProvider(component: SingletonCImpl): Provider<adflow.DravoVexProvider> = component.dravoVexProviderProvider
      fun episodeTicketRepositoryProvider(component: SingletonCImpl): Provider<app.auth.ticket.EpisodeTicketRepository> = component.episodeTicketRepositoryProvider
      fun firstLaunchReporterProvider(component: SingletonCImpl): Provider<rulemode.FirstLaunchReporter> = component.firstLaunchReporterProvider
      fun frequencyGuardHolderProvider(component: SingletonCImpl): Provider<ads.loader.FrequencyGuardHolder> = component.frequencyGuardHolderProvider
      fun frequencyGuardProvider(component: SingletonCImpl): Provider<adfrequency.FrequencyGuard> = component.frequencyGuardProvider
      fun frequencyStoreProvider(component: SingletonCImpl): Provider<adfrequency.FrequencyStore> = component.frequencyStoreProvider
      fun handshakeClientInfoSourceProvider(component: SingletonCImpl): Provider<security.HandshakeClientInfoSource> = component.handshakeClientInfoSourceProvider
      fun handshakeClientProvider(component: SingletonCImpl): Provider<app.security.HandshakeClient> = component.handshakeClientProvider
      fun handshakePerformerProvider(component: SingletonCImpl): Provider<security.HandshakePerformer> = component.handshakePerformerProvider
      fun historySyncManagerProvider(component: SingletonCImpl): Provider<app.history.sync.HistorySyncManager> = component.historySyncManagerProvider
      fun homeFeedCacheProvider(component: SingletonCImpl): Provider<homefeed.HomeFeedCache> = component.homeFeedCacheProvider
      fun homeFeedRepositoryProvider(component: SingletonCImpl): Provider<app.repository.HomeFeedRepository> = component.homeFeedRepositoryProvider
      fun homeFeedStoreProvider(component: SingletonCImpl): Provider<datastore.HomeFeedStore> = component.homeFeedStoreProvider
      fun hotSearchStoreProvider(component: SingletonCImpl): Provider<datastore.HotSearchStore> = component.hotSearchStoreProvider
      fun integrityCheckerProvider(component: SingletonCImpl): Provider<app.security.IntegrityChecker> = component.integrityCheckerProvider
      fun kernelPreferencesProvider(component: SingletonCImpl): Provider<app.player.kernel.KernelPreferences> = component.kernelPreferencesProvider
      fun kernelRouterProvider(component: SingletonCImpl): Provider<app.player.kernel.KernelRouter> = component.kernelRouterProvider
      fun layoutDebugOverride2Provider(component: SingletonCImpl): Provider<datastore.LayoutDebugOverride2> = component.layoutDebugOverride2Provider
      fun layoutDebugOverrideProvider(component: SingletonCImpl): Provider<app.detail.LayoutDebugOverride> = component.layoutDebugOverrideProvider
      fun localAdConfigSourceProvider(component: SingletonCImpl): Provider<adconfig.LocalAdConfigSource> = component.localAdConfigSourceProvider
      fun loginStateProvider(component: SingletonCImpl): Provider<flow.continuation.LoginState> = component.loginStateProvider
      fun mediaIdStoreProvider(component: SingletonCImpl): Provider<adconfig.MediaIdStore> = component.mediaIdStoreProvider
      fun membershipDataSourceProvider(component: SingletonCImpl): Provider<app.membership.MembershipDataSource> = component.membershipDataSourceProvider
      fun membershipLocalCacheProvider(component: SingletonCImpl): Provider<membership.MembershipLocalCache> = component.membershipLocalCacheProvider
      fun messageReadStoreProvider(component: SingletonCImpl): Provider<messages.MessageReadStore> = component.messageReadStoreProvider
      fun messageRepositoryProvider(component: SingletonCImpl): Provider<app.repository.MessageRepository> = component.messageRepositoryProvider
      fun messageStoreProvider(component: SingletonCImpl): Provider<datastore.MessageStore> = component.messageStoreProvider
      fun moshiProvider(component: SingletonCImpl): Provider<com.squareup.moshi.Moshi> = component.moshiProvider
      fun networkStateRepositoryProvider(component: SingletonCImpl): Provider<app.network.state.NetworkStateRepository> = component.networkStateRepositoryProvider
      fun noticeDisplayStoreProvider(component: SingletonCImpl): Provider<app.datastore.NoticeDisplayStore> = component.noticeDisplayStoreProvider
      fun noticePreferencesProvider(component: SingletonCImpl): Provider<datastore.NoticePreferences> = component.noticePreferencesProvider
      fun noticeRemoteSourceProvider(component: SingletonCImpl): Provider<notice.NoticeRemoteSource> = component.noticeRemoteSourceProvider
      fun noticeRepositoryProvider(component: SingletonCImpl): Provider<notice.NoticeRepository> = component.noticeRepositoryProvider
      fun okHttpClientProvider(component: SingletonCImpl): Provider<okhttp3.OkHttpClient> = component.okHttpClientProvider
      fun originParserProvider(component: SingletonCImpl): Provider<origin.OriginParser> = component.originParserProvider
      fun originProbeProvider(component: SingletonCImpl): Provider<app.session2.OriginProbe> = component.originProbeProvider
      fun originStoreProvider(component: SingletonCImpl): Provider<app.session2.OriginStore> = component.originStoreProvider
      fun pageConfigRemoteSourceProvider(component: SingletonCImpl): Provider<pageconfig.PageConfigRemoteSource> = component.pageConfigRemoteSourceProvider
      fun pageUiConfigStoreProvider(component: SingletonCImpl): Provider<app.datastore.PageUiConfigStore> = component.pageUiConfigStoreProvider
      fun playAuthProvider(component: SingletonCImpl): Provider<playauth.PlayAuth> = component.playAuthProvider
      fun playbackErrorStoreProvider(component: SingletonCImpl): Provider<app.playback.error.PlaybackErrorStore> = component.playbackErrorStoreProvider
      fun playbackHistoryRepositoryProvider(component: SingletonCImpl): Provider<app.repository.PlaybackHistoryRepository> = component.playbackHistoryRepositoryProvider
      fun playbackPreferenceStoreProvider(component: SingletonCImpl): Provider<app.playback3.PlaybackPreferenceStore> = component.playbackPreferenceStoreProvider
      fun playbackSpeedStoreProvider(component: SingletonCImpl): Provider<app.playback4.PlaybackSpeedStore> = component.playbackSpeedStoreProvider
      fun playlistPreferencesProvider(component: SingletonCImpl): Provider<datastore.PlaylistPreferences> = component.playlistPreferencesProvider
      fun playlistRemoteSourceProvider(component: SingletonCImpl): Provider<playlist.PlaylistRemoteSource> = component.playlistRemoteSourceProvider
      fun previewLayoutStoreProvider(component: SingletonCImpl): Provider<app.datastore.PreviewLayoutStore> = component.previewLayoutStoreProvider
      fun profileLayoutStoreProvider(component: SingletonCImpl): Provider<app.datastore.ProfileLayoutStore> = component.profileLayoutStoreProvider
      fun proxyGateInterceptorProvider(component: SingletonCImpl): Provider<app.proxy.ProxyGateInterceptor> = component.proxyGateInterceptorProvider
      fun proxyGateProvider(component: SingletonCImpl): Provider<proxygate.ProxyGate> = component.proxyGateProvider
      fun proxyWarningPresenterProvider(component: SingletonCImpl): Provider<proxyui.ProxyWarningPresenter> = component.proxyWarningPresenterProvider
      fun recommendSessionCacheProvider(component: SingletonCImpl): Provider<recommend.RecommendSessionCache> = component.recommendSessionCacheProvider
      fun remoteAdConfigSourceProvider(component: SingletonCImpl): Provider<adconfig.RemoteAdConfigSource> = component.remoteAdConfigSourceProvider
      fun reportStorageProvider(component: SingletonCImpl): Provider<app.reward.ReportStorage> = component.reportStorageProvider
      fun reportedVersionStoreProvider(component: SingletonCImpl): Provider<app.attestation.ReportedVersionStore> = component.reportedVersionStoreProvider
      fun responseDecryptInterceptorProvider(component: SingletonCImpl): Provider<app.security.ResponseDecryptInterceptor> = component.responseDecryptInterceptorProvider
      fun retrofitProvider(component: SingletonCImpl): Provider<retrofit2.Retrofit> = component.retrofitProvider
      fun reviewApiProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi> = component.reviewApiProvider
      fun reviewLocalStoreProvider(component: SingletonCImpl): Provider<review.ReviewLocalStore> = component.reviewLocalStoreProvider
      fun reviewRepository2Provider(component: SingletonCImpl): Provider<review.ReviewRepository2> = component.reviewRepository2Provider
      fun rewardExtrasProvider(component: SingletonCImpl): Provider<reward.RewardExtras> = component.rewardExtrasProvider
      fun ruleEngineGatewayProvider(component: SingletonCImpl): Provider<ruleengine.RuleEngineGateway> = component.ruleEngineGatewayProvider
      fun ruleModeApiProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi> = component.ruleModeApiProvider
      fun ruleModeCacheProvider(component: SingletonCImpl): Provider<rulemode.RuleModeCache> = component.ruleModeCacheProvider
      fun ruleModeManagerProvider(component: SingletonCImpl): Provider<rulemode.RuleModeManager> = component.ruleModeManagerProvider
      fun ruleRegistryProvider(component: SingletonCImpl): Provider<app.log.RuleRegistry> = component.ruleRegistryProvider
      fun ruleSearchEngineProvider(component: SingletonCImpl): Provider<rulesearch.RuleSearchEngine> = component.ruleSearchEngineProvider
      fun ruleSourceRepositoryProvider(component: SingletonCImpl): Provider<repository.RuleSourceRepository> = component.ruleSourceRepositoryProvider
      fun searchFilterStoreProvider(component: SingletonCImpl): Provider<datastore.SearchFilterStore> = component.searchFilterStoreProvider
      fun searchPreferencesProvider(component: SingletonCImpl): Provider<searchprefs.SearchPreferences> = component.searchPreferencesProvider
      fun searchRepositoryProvider(component: SingletonCImpl): Provider<repository.SearchRepository> = component.searchRepositoryProvider
      fun securityClockProvider(component: SingletonCImpl): Provider<security.SecurityClock> = component.securityClockProvider
      fun securityInterceptorProvider(component: SingletonCImpl): Provider<security.SecurityInterceptor> = component.securityInterceptorProvider
      fun securityRetryInterceptorProvider(component: SingletonCImpl): Provider<security.SecurityRetryInterceptor> = component.securityRetryInterceptorProvider
      fun serviceOriginInterceptorProvider(component: SingletonCImpl): Provider<app.session2.ServiceOriginInterceptor> = component.serviceOriginInterceptorProvider
      fun serviceOriginManagerProvider(component: SingletonCImpl): Provider<origin.ServiceOriginManager> = component.serviceOriginManagerProvider
      fun serviceProviderFactoryProvider(component: SingletonCImpl): Provider<app.network.ServiceProviderFactory> = component.serviceProviderFactoryProvider
      fun sessionSourceProvider(component: SingletonCImpl): Provider<security.SessionSource> = component.sessionSourceProvider
      fun suggestionApiRepositoryProvider(component: SingletonCImpl): Provider<repository.SuggestionApiRepository> = component.suggestionApiRepositoryProvider
      fun suggestionRepositoryProvider(component: SingletonCImpl): Provider<searchsuggest.SuggestionRepository> = component.suggestionRepositoryProvider
      fun suggestionSourceProvider(component: SingletonCImpl): Provider<searchsuggest.SuggestionSource> = component.suggestionSourceProvider
      fun syncSourceProvider(component: SingletonCImpl): Provider<syncsource.SyncSource> = component.syncSourceProvider
      fun syncStateStoreProvider(component: SingletonCImpl): Provider<app.history.sync.SyncStateStore> = component.syncStateStoreProvider
      fun systemPropertyReaderProvider(component: SingletonCImpl): Provider<app.device.SystemPropertyReader> = component.systemPropertyReaderProvider
      fun taskCenterRepositoryProvider(component: SingletonCImpl): Provider<app.repository.TaskCenterRepository> = component.taskCenterRepositoryProvider
      fun tellaToRecommendCacheProvider(component: SingletonCImpl): Provider<app.datastore.TellaToRecommendCache> = component.tellaToRecommendCacheProvider
      fun titleApiProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleApi> = component.titleApiProvider
      fun titleDetailLayoutProvider(component: SingletonCImpl): Provider<titledetail.TitleDetailLayout> = component.titleDetailLayoutProvider
      fun titleDetailRepositoryProvider(component: SingletonCImpl): Provider<titledetail.TitleDetailRepository> = component.titleDetailRepositoryProvider
      fun titleHistoryStoreProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore> = component.titleHistoryStoreProvider
      fun titleResolverProvider(component: SingletonCImpl): Provider<titlesource.TitleResolver> = component.titleResolverProvider
      fun titleSearchRunnerProvider(component: SingletonCImpl): Provider<titlesearch.TitleSearchRunner> = component.titleSearchRunnerProvider
      fun titleSearcherProvider(component: SingletonCImpl): Provider<app.search2.TitleSearcher> = component.titleSearcherProvider
      fun titleSourceStateProvider(component: SingletonCImpl): Provider<titlesource.TitleSourceState> = component.titleSourceStateProvider
      fun tokenHolderProvider(component: SingletonCImpl): Provider<netcore.TokenHolder> = component.tokenHolderProvider
      fun uiEventBusProvider(component: SingletonCImpl): Provider<events.UiEventBus> = component.uiEventBusProvider
      fun updateRepositoryProvider(component: SingletonCImpl): Provider<update.UpdateRepository> = component.updateRepositoryProvider
      fun userPrefsStoreProvider(component: SingletonCImpl): Provider<app.datastore.UserPrefsStore> = component.userPrefsStoreProvider
      fun userScopeProviderProvider(component: SingletonCImpl): Provider<app.history.sync.UserScopeProvider> = component.userScopeProviderProvider
      fun versionHeaderInterceptorProvider(component: SingletonCImpl): Provider<app.net.VersionHeaderInterceptor> = component.versionHeaderInterceptorProvider
      fun videoDetailCacheProvider(component: SingletonCImpl): Provider<cache.VideoDetailCache> = component.videoDetailCacheProvider
      fun watchEventRepositoryProvider(component: SingletonCImpl): Provider<app.tellato.detail.WatchEventRepository> = component.watchEventRepositoryProvider
      fun watchProgressRepositoryProvider(component: SingletonCImpl): Provider<repository.WatchProgressRepository> = component.watchProgressRepositoryProvider
      fun watchRepositoryProvider(component: SingletonCImpl): Provider<watch.WatchRepository> = component.watchRepositoryProvider
      fun wsMessageEncoderProvider(component: SingletonCImpl): Provider<app.mivilor.WsMessageEncoder> = component.wsMessageEncoderProvider
      fun getActionTrackerProvider(component: SingletonCImpl): Provider<actionheader.ActionTracker> = component.actionTrackerProvider
      fun getAdBootstrapperProvider(component: SingletonCImpl): Provider<adflow.AdSdkInitializer> = component.adBootstrapperProvider
      fun getAdFrequencyGuardProvider(component: SingletonCImpl): Provider<adfrequency.FrequencyGuard> = component.adFrequencyGuardProvider
      fun getAppearancePrefsProvider(component: SingletonCImpl): Provider<app.datastore.AppearancePreferences> = component.appearancePrefsProvider
      fun getAuthRepositoryProvider(component: SingletonCImpl): Provider<app.repository.AuthRepository> = component.authRepositoryProvider
      fun getCommentRepositoryProvider(component: SingletonCImpl): Provider<app.repository.CommentRepository> = component.commentRepositoryProvider
      fun getDanmakuRepositoryProvider(component: SingletonCImpl): Provider<app.repository.DanmakuRepository> = component.danmakuRepositoryProvider
      fun getDataStoreDownloadSettingsStoreProvider(component: SingletonCImpl): Provider<app.settings.download.DownloadRequestRef> = component.dataStoreDownloadSettingsStoreProvider
      fun getDeviceInfoProvider(component: SingletonCImpl): Provider<netcore.DeviceInfo> = component.deviceInfoProvider
      fun getDownloadRepositoryProvider(component: SingletonCImpl): Provider<download.DownloadRepository> = component.downloadRepositoryProvider
      fun getInviteRepositoryProvider(component: SingletonCImpl): Provider<app.repository.InviteRepo> = component.inviteRepositoryProvider
      fun getLoginStateProviderImplProvider(component: SingletonCImpl): Provider<flow.continuation.LoginState> = component.loginStateProviderImplProvider
      fun getMembershipRepositoryImplProvider(component: SingletonCImpl): Provider<app.membership.MembershipRepository> = component.membershipRepositoryImplProvider
      fun getMessageRepositoryProvider(component: SingletonCImpl): Provider<app.repository.MessageRepository> = component.messageRepositoryProvider
      fun getNoticeRepositoryProvider(component: SingletonCImpl): Provider<notice.NoticeRepository> = component.noticeRepositoryProvider
      fun getOrderRepositoryProvider(component: SingletonCImpl): Provider<app.repository.OrderRepository> = component.orderRepositoryProvider
      fun getPageUiConfigRepositoryProvider(component: SingletonCImpl): Provider<pageconfig.PageConfigRepository> = component.pageUiConfigRepositoryProvider
      fun getPlayFailureReporterProvider(component: SingletonCImpl): Provider<app.playback.error.PlayFailureReporter> = component.playFailureReporterProvider
      fun getPlaybackErrorLogProvider(component: SingletonCImpl): Provider<app.playback.error.PlaybackErrorRepository> = component.playbackErrorLogProvider
      fun getPlaybackKernelManagerProvider(component: SingletonCImpl): Provider<app.player.kernel.KernelRouter> = component.playbackKernelManagerProvider
      fun getPlaybackKernelStoreProvider(component: SingletonCImpl): Provider<app.player.kernel.KernelPreferences> = component.playbackKernelStoreProvider
      fun getPlaybackPreferenceStoreProvider(component: SingletonCImpl): Provider<app.playback3.PlaybackPreferenceStore> = component.playbackPreferenceStoreProvider
      fun getPlaybackSpeedStoreProvider(component: SingletonCImpl): Provider<app.playback4.PlaybackSpeedStore> = component.playbackSpeedStoreProvider
      fun getProvideAnalyticsBootstrapperProvider(component: SingletonCImpl): Provider<analytics.AnalyticsInitializer> = component.provideAnalyticsBootstrapperProvider
      fun getProvideNetworkProxyGateProvider(component: SingletonCImpl): Provider<proxygate.ProxyGate> = component.provideNetworkProxyGateProvider
      fun getProvideRuleModeRepositoryProvider(component: SingletonCImpl): Provider<rulemode.RuleModeManager> = component.provideRuleModeRepositoryProvider
      fun getProvideWatchRoomEngineProvider(component: SingletonCImpl): Provider<app.mivilor.WsRoomEngine> = component.provideWatchRoomEngineProvider
      fun getReviewRepositoryProvider(component: SingletonCImpl): Provider<review.ReviewRepository> = component.reviewRepositoryProvider
      fun getSearchHistoryStoreProvider(component: SingletonCImpl): Provider<app.datastore.SearchHistoryStore> = component.searchHistoryStoreProvider
      fun getSearchRepositoryProvider(component: SingletonCImpl): Provider<repository.SearchRepository> = component.searchRepositoryProvider
      fun getSeltaNoProvider(component: SingletonCImpl): Provider<app.rules2.SeltaNoScriptManager> = component.seltaNoProvider
      fun getSessionStoreProvider(component: SingletonCImpl): Provider<app.datastore.UserPrefsStore> = component.sessionStoreProvider
      fun getSkipIntroOutroStoreProvider(component: SingletonCImpl): Provider<app.player.skip.SkipConfigStore> = component.skipIntroOutroStoreProvider
      fun getTaskCenterRepositoryProvider(component: SingletonCImpl): Provider<app.repository.TaskCenterRepository> = component.taskCenterRepositoryProvider
      fun getTellaToRepositoryProvider(component: SingletonCImpl): Provider<repository.TellaToRepository> = component.tellaToRepositoryProvider
      fun getVideoDetailRepositoryProvider(component: SingletonCImpl): Provider<repository.VideoDetailRepository> = component.videoDetailRepositoryProvider
      fun getVideoInteractionRepositoryProvider(component: SingletonCImpl): Provider<app.repository.VideoInteractionRepository> = component.videoInteractionRepositoryProvider
      fun getWatchRoomRepositoryProvider(component: SingletonCImpl): Provider<repository.WatchRoomRepository3> = component.watchRoomRepositoryProvider
      fun getWatchTimeLedgerStoreProvider(component: SingletonCImpl): Provider<app.watchtime.WatchTimeLedger> = component.watchTimeLedgerStoreProvider
    }
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
