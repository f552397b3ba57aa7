/*
 * Builds and holds the application-wide object graph. builder() yields a Builder that must receive
 * the application context module before build() creates SingletonCImpl. That constructor first
 * runs the binding property initializers, then initialize() assigns the providers for ids 0 to
 * 236, and nothing further is resolved until some caller asks for it with get(). All but four of
 * those id providers, and every binding property, are wrapped in DoubleCheck, so each caches one
 * instance for the component's life. Entry-point overrides, get()-only aliases and companion
 * accessors all read these same Provider fields, and injectApp resolves twenty-four of them to
 * fill App.
 */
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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The application's singleton component, in the form Hilt generates it: [SingletonCImpl] holds one
 * provider a binding, each built by [SingletonProvider] from its id, and builds the retained,
 * activity, fragment, view model and service components below it.
 */
class DaggerApp_HiltComponents_SingletonC private constructor() {

  /**
   * Holds the one input the singleton component needs. A second call to the setter replaces the
   * first module. build() may be called more than once, and each call yields a separate component
   * with its own cached objects, so two builds mean two copies of every scoped singleton.
   */
  class Builder internal constructor() {
    /**
     * Stays null until applicationContextModule() is called. build() checks it, so a forgotten
     * setter fails at build time with an IllegalStateException naming ApplicationContextModule,
     * rather than later at the first injection.
     */
    private var applicationContextModule: ApplicationContextModule? = null

    fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
      // Preconditions.checkNotNull throws NullPointerException if a Java caller passes null
      // despite the non-null Kotlin parameter type, so a bad module is reported at the setter and
      // never stored.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule)
      return this
    }

    /**
     * Returns the component typed as its base class, so callers reach only the entry points that
     * base declares, each backed by an override in SingletonCImpl.
     */
    fun build(): `App_HiltComponents$SingletonC` {
      // Kotlin's checkNotNull throws IllegalStateException, and the message lambda runs only on
      // failure, giving the module's canonical class name followed by must be set.
      checkNotNull(applicationContextModule) { "${ApplicationContextModule::class.java.canonicalName} must be set" }
      // After the check above the !! cannot fire in single-threaded use; it only narrows the
      // mutable var for the compiler. The whole provider graph is wired inside this one
      // constructor call.
      return SingletonCImpl(applicationContextModule!!)
    }
  }

  /**
   * Each object built in this class body that needs a Context reads it through
   * ApplicationContextModule_ProvideContextFactory.provideContext on this module. That is why the
   * module is kept as a public val and is also exposed through two companion accessors.
   */
  class SingletonCImpl(
    val applicationContextModule: ApplicationContextModule,
  ) : `App_HiltComponents$SingletonC`() {

    /**
     * Each lateinit provider field from here on is assigned in initialize(), which init calls
     * during construction; reading one earlier throws UninitializedPropertyAccessException. Field
     * order here does not follow id order: splashAdControllerProvider sits mid-list yet takes the
     * last id, 236.
     */
    internal lateinit var userPrefsStoreProvider: Provider<app.datastore.UserPrefsStore>
    internal lateinit var authInterceptorProvider: Provider<app.net.AuthTokenInterceptor>
    /**
     * Named as a token holder but typed ActivityNavigator. sessionBroadcasterProvider is an alias
     * of this field, and it is what App's sessionBroadcaster field receives at injection.
     */
    internal lateinit var tokenHolderProvider: Provider<app.net.ActivityNavigator>
    internal lateinit var appearancePreferencesProvider: Provider<app.datastore.AppearancePreferences>
    internal lateinit var kernelPreferencesProvider: Provider<app.player.kernel.KernelPreferences>
    internal lateinit var kernelRouterProvider: Provider<app.player.kernel.KernelRouter>
    /**
     * Typed SourceHolder. The alias provideAnalyticsBootstrapperProvider returns this same
     * Provider, and App's analyticsInitializer field is filled from it.
     */
    internal lateinit var analyticsInitializerProvider: Provider<analytics.SourceHolder>
    /**
     * One of two ConsentHolder providers: this one is id 7, consentGateProvider is id 164. Each is
     * cached on its own, and getPrivacyConsentGateProvider in the companion returns the id 164
     * one, not this.
     */
    internal lateinit var analyticsConsentProvider: Provider<app.consent.ConsentHolder>
    internal lateinit var consentManagerProvider: Provider<app.storage2.PersistenceClient>
    internal lateinit var consentStorageProvider: Provider<app.storage2.Persistence>
    internal lateinit var consentPreferencesProvider: Provider<app.datastore.ConsentPreferences>
    /**
     * Holds a whole list of initializers rather than one object. Its provider is not wrapped in
     * DoubleCheck, so nothing here caches the list: each get() goes back to SingletonProvider for
     * id 11.
     */
    internal lateinit var analyticsInstallersProvider: Provider<List<analytics.Initializer>>
    internal lateinit var adSdkInitializerProvider: Provider<ads.loader.AdSdkInitializer>
    internal lateinit var adConsentProvider: Provider<consent.di.ConsentFeature>
    internal lateinit var adSdkLauncherProvider: Provider<ads.loader.AdSdkInstaller>
    internal lateinit var mediaIdStoreProvider: Provider<app.ad.AdConfigHolder>
    internal lateinit var rewardExtrasProvider: Provider<reward.RewardExtras>
    internal lateinit var adConfigSourceProvider: Provider<app.ad.NamedAdConfigSource>
    internal lateinit var localAdConfigSourceProvider: Provider<app.ad.AdConfigRepository>
    /**
     * The Moshi instance. domainFetcherBindingProvider builds its DomainFetcher from it, so
     * resolving that binding also resolves this one.
     */
    internal lateinit var moshiProvider: Provider<com.squareup.moshi.Moshi>
    internal lateinit var remoteAdConfigSourceProvider: Provider<app.ad.AdConfigLoader>
    internal lateinit var adConfigApiProvider: Provider<app.ad.AdConfigSource>
    /**
     * The API service that many constructor-built bindings below take as an argument, for example
     * ApiRepository, HomeRepository and the third-party danmaku repository. Resolving any of those
     * resolves this first.
     */
    internal lateinit var apiServiceProvider: Provider<com.pelrarix.bwandroidvideo.core.network.ApiService>
    internal lateinit var retrofitProvider: Provider<retrofit2.Retrofit>
    /**
     * One of two OkHttpClient providers. The other, okHttpClient131Provider, is id 131 and cached
     * separately; the danmaku fetcher and the play-URL parse fetcher are both wired to that one,
     * not this.
     */
    internal lateinit var okHttpClientProvider: Provider<okhttp3.OkHttpClient>
    internal lateinit var proxyGateInterceptorProvider: Provider<app.proxy.ProxyGateInterceptor>
    internal lateinit var proxyGateProvider: Provider<app.proxy.ProxyGateController>
    /**
     * Typed app.common.ContextHolder. The file also uses app.caltelix.ContextHolder and
     * app.playauth2.ContextHolder, which are different types despite the shared simple name.
     * privacyConsentManagerProvider aliases this field.
     */
    internal lateinit var proxyWarningPresenterProvider: Provider<app.common.ContextHolder>
    internal lateinit var serviceOriginInterceptorProvider: Provider<app.session2.ServiceOriginInterceptor>
    internal lateinit var serviceOriginManagerProvider: Provider<app.session2.SessionSyncer>
    internal lateinit var originStoreProvider: Provider<app.session2.OriginStore>
    /**
     * Id 31, typed DomainFetcher. domainFetcherBindingProvider is a second DomainFetcher provider
     * built in this class from Moshi; the two are cached separately.
     */
    internal lateinit var originParserProvider: Provider<app.session2.DomainFetcher>
    internal lateinit var domainFileOpenerProvider: Provider<app.session2.DomainFileOpener>
    internal lateinit var securityClockProvider: Provider<app.security.Clock>
    /**
     * App's securitySessionManager field receives the HandshakeClient resolved from this provider,
     * id 34.
     */
    internal lateinit var handshakeClientProvider: Provider<app.security.HandshakeClient>
    internal lateinit var handshakePerformerProvider: Provider<app.security.SecuritySessionSource>
    internal lateinit var deviceInfoProvider: Provider<app.net.DeviceInfo2>
    internal lateinit var deviceIdSourceProvider: Provider<app.device.OemVendors>
    internal lateinit var systemPropertyReaderProvider: Provider<app.device.SystemPropertyReader>
    /**
     * Not wrapped in DoubleCheck in initialize(): each get() asks SingletonProvider for id 39
     * again, so nothing in this class caches it.
     */
    internal lateinit var deviceIntegrityProvider: Provider<app.security.DeviceIntegrity>
    internal lateinit var integrityCheckerProvider: Provider<app.security.IntegrityChecker>
    internal lateinit var appSignatureProvider: Provider<app.playauth.AppSignature>
    /**
     * Like deviceIntegrityProvider, left uncached: each get() goes back to SingletonProvider for
     * id 42.
     */
    internal lateinit var deviceKeyStoreProvider: Provider<app.attestation.DeviceKeyStore>
    internal lateinit var deviceKeyManagerProvider: Provider<app.attestation.DeviceKeyManager>
    internal lateinit var handshakeClientInfoSourceProvider: Provider<app.security.SignatureHolder>
    internal lateinit var playAuthProvider: Provider<app.playauth2.PlayAuth>
    internal lateinit var originProbeProvider: Provider<app.session2.OriginProbe>
    internal lateinit var versionHeaderInterceptorProvider: Provider<app.net.VersionHeaderInterceptor>
    internal lateinit var commonParamsInterceptorProvider: Provider<app.net.DeviceInfoInterceptor>
    internal lateinit var appSignInterceptorProvider: Provider<app.net.SignatureInterceptor>
    internal lateinit var actionHeaderInterceptorProvider: Provider<app.interceptor.TraceInterceptor>
    internal lateinit var actionTrackerProvider: Provider<app.interceptor.SampleTracker>
    internal lateinit var securityInterceptorProvider: Provider<app.security.RequestSigningInterceptor>
    /**
     * Also left uncached in initialize(): each get() reaches SingletonProvider for id 53 again. It
     * is the last of the four such providers.
     */
    internal lateinit var sessionSourceProvider: Provider<app.security.SessionSource>
    internal lateinit var securityRetryInterceptorProvider: Provider<app.security.SecuritySessionInterceptor>
    internal lateinit var responseDecryptInterceptorProvider: Provider<app.security.ResponseDecryptInterceptor>
    internal lateinit var configPreferenceReaderProvider: Provider<app.ad.ConfigPreferenceReader>
    internal lateinit var builtinAdConfigSourceProvider: Provider<app.builtin.BuiltinAdConfigProvider>
    internal lateinit var coldStartInterstitialTriggerProvider: Provider<ads.loader.ColdStartInterstitialTrigger>
    internal lateinit var adPresenterProvider: Provider<ads.loader.AdPresenter>
    /**
     * Typed AdProvider despite its name; id 60.
     */
    internal lateinit var dravoVexProviderProvider: Provider<ads.loader.AdProvider>
    internal lateinit var adSlotResolverProvider: Provider<ads.loader.AdSlotResolver>
    internal lateinit var frequencyGuardHolderProvider: Provider<ads.loader.FrequencyGuardHolder>
    internal lateinit var frequencyGuardProvider: Provider<frequency.FrequencyGuard>
    internal lateinit var frequencyStoreProvider: Provider<frequency.FrequencyStore>
    internal lateinit var adUserPolicyProvider: Provider<app.dravovex.AdUserPolicyManager>
    /**
     * Id 66. serviceProviderBindingProvider is a get()-only alias of this field, so bindings that
     * name either one receive the same cached ServiceProvider.
     */
    internal lateinit var serviceProviderFactoryProvider: Provider<app.di.ServiceProvider>
    internal lateinit var profileLayoutStoreProvider: Provider<app.datastore.ProfileLayoutStore>
    internal lateinit var adEventReporterProvider: Provider<ad.event.AdEventReporter>
    internal lateinit var adEventApiProvider: Provider<ad.event.AdEventSender>
    internal lateinit var adEventQueueProvider: Provider<ad.event.AdEventStorage>
    internal lateinit var downloadScreenAwakeControllerProvider: Provider<app.download.DownloadScreenAwakeController>
    /**
     * Holds app.download2.DownloadRepository. downloadTaskRepositoryProvider holds
     * app.repository.DownloadRepository, a different type with the same simple name;
     * getDownloadRepositoryProvider in the companion returns that one, not this.
     */
    internal lateinit var downloadRepositoryProvider: Provider<app.download2.DownloadRepository>
    /**
     * The one cached database for this component. downloadDao() and playbackHistoryDao() in the
     * companion resolve it and ask it for a DAO on each of their calls.
     */
    internal lateinit var appDatabaseProvider: Provider<com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase>
    internal lateinit var downloadRequestRefProvider: Provider<app.settings.download.DownloadRequestRef>
    /**
     * Typed only as a Preferences DataStore, so this field, id 75, is what tells it apart from any
     * other DataStore of the same type.
     */
    internal lateinit var downloadSettingsDataStoreProvider: Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>
    internal lateinit var downloadForegroundResumerProvider: Provider<app.download.service.ForegroundCoordinator>
    internal lateinit var appForegroundProvider: Provider<app.network.state.ForegroundObserver>
    internal lateinit var downloadGateProvider: Provider<app.lifecycle.download.DownloadGate>
    internal lateinit var loginLifecycleObserverProvider: Provider<app.device.LoginLifecycleObserver>
    /**
     * Holds a PresenceReporter despite the field name; id 80. Go by the type when wiring a
     * consumer.
     */
    internal lateinit var updateRepositoryProvider: Provider<app.coroutines.continuations.PresenceReporter>
    internal lateinit var loginStateProvider: Provider<flow.continuation.LoginState>
    internal lateinit var pageConfigRepositoryProvider: Provider<app.home3.PageConfigCache>
    internal lateinit var pageConfigRemoteSourceProvider: Provider<app.repository.ChannelRepository>
    internal lateinit var pageUiConfigStoreProvider: Provider<app.datastore.PageUiConfigStore>
    internal lateinit var noticeRepositoryProvider: Provider<app.repository.NoticeRepository>
    /**
     * Same type as noticeRepositoryProvider, but id 86 rather than 85 and cached separately.
     * getNoticeRepositoryProvider returns the id 85 one.
     */
    internal lateinit var noticeRemoteSourceProvider: Provider<app.repository.NoticeRepository>
    internal lateinit var noticePreferencesProvider: Provider<app.datastore.NoticeDisplayStore>
    internal lateinit var analyticsTrackerProvider: Provider<analytics.UmengTracker>
    /**
     * Same type as noticePreferencesProvider; this is id 89, that one id 87, and each caches its
     * own result.
     */
    internal lateinit var noticeDisplayStoreProvider: Provider<app.datastore.NoticeDisplayStore>
    internal lateinit var noticeControllerProvider: Provider<app.notice.NoticePopupGate>
    internal lateinit var attestationCheckerProvider: Provider<app.attestation.AttestationChecker>
    internal lateinit var reportedVersionStoreProvider: Provider<app.attestation.ReportedVersionStore>
    internal lateinit var playFailureReporterProvider: Provider<app.playback.error.PlayFailureReporter>
    internal lateinit var ruleModeObserverProvider: Provider<app.rulemode.RuleModeStore>
    internal lateinit var ruleModeManagerProvider: Provider<app.rules.RuleSyncManager>
    internal lateinit var ruleModeCacheProvider: Provider<app.rules.RuleModeRepository>
    internal lateinit var ruleModeApiProvider: Provider<com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi>
    internal lateinit var firstLaunchReporterProvider: Provider<app.rules.RuleModeTracker>
    internal lateinit var detailLayoutManagerProvider: Provider<app.detail.LayoutRepository>
    internal lateinit var detailLayoutBundleProvider: Provider<app.detail.DetailLayoutRepository>
    internal lateinit var layoutDebugOverride2Provider: Provider<app.datastore.JsonPrefsReader>
    /**
     * Typed JsonPrefsReader; id 101. layoutDebugOverrideProvider, id 102, holds the
     * LayoutDebugOverride.
     */
    internal lateinit var layoutDebugOverrideProvider: Provider<app.detail.LayoutDebugOverride>
    internal lateinit var previewLayoutStoreProvider: Provider<app.datastore.PreviewLayoutStore>
    internal lateinit var playlistRepositoryProvider: Provider<app.profile2.ProfileLayoutLoader>
    internal lateinit var playlistRemoteSourceProvider: Provider<app.profile2.ProfileRepository>
    /**
     * Same type as profileLayoutStoreProvider, but that is id 67 and this is id 106; the two
     * caches are independent.
     */
    internal lateinit var playlistPreferencesProvider: Provider<app.datastore.ProfileLayoutStore>
    internal lateinit var loginSyncObserverProvider: Provider<login.LoginController>
    internal lateinit var syncSourceProvider: Provider<app.source.SourceRepository>
    internal lateinit var previewFileCacheProvider: Provider<files.PreviewFileCache>
    internal lateinit var titleRepositoryProvider: Provider<app.repository.UserDetailRepository>
    internal lateinit var ruleRegistryProvider: Provider<app.rulemode.RuleModeGate>
    internal lateinit var titleSourceStateProvider: Provider<app.search2.TitleContextCache>
    internal lateinit var ruleEngineGatewayProvider: Provider<app.log.RuleRegistry>
    internal lateinit var titleApiProvider: Provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleApi>
    internal lateinit var searchControllerProvider: Provider<catalog.SearchController>
    /**
     * One of two WatchRoomRepository providers: this is id 116 and ruleSourceRepositoryProvider is
     * id 119. getSearchRepositoryProvider hands out this one.
     */
    internal lateinit var searchRepositoryProvider: Provider<app.repository.WatchRoomRepository>
    internal lateinit var searchFilterStoreProvider: Provider<datastore.SearchFilterStore>
    internal lateinit var ruleSearchEngineProvider: Provider<app.search.SearchSourceManager>
    internal lateinit var ruleSourceRepositoryProvider: Provider<app.repository.WatchRoomRepository>
    internal lateinit var titleDetailRepositoryProvider: Provider<app.coroutine3.VideoDetailRepository>
    internal lateinit var titleDetailLayoutProvider: Provider<app.coroutine3.DetailTitleUpdater>
    /**
     * Holds PageRepository, not a VideoDetailRepository. The app.repository.VideoDetailRepository
     * comes from suggestionApiRepositoryProvider, id 170, through
     * videoDetailRepositoryBindingProvider.
     */
    internal lateinit var videoDetailRepositoryProvider: Provider<app.repository.PageRepository>
    internal lateinit var videoDetailCacheProvider: Provider<cache.VideoDetailCache>
    internal lateinit var playUrlResolverProvider: Provider<app.episode.PlayUrlResolver>
    internal lateinit var episodeTicketRepositoryProvider: Provider<app.auth.ticket.EpisodeTicketRepository>
    internal lateinit var downloadTaskRepositoryProvider: Provider<app.repository.DownloadRepository>
    /**
     * Id 127. The companion's offlineDownloaderProvider returns this Provider unresolved.
     */
    internal lateinit var offlineDownloaderProvider: Provider<app.download2.OfflineDownloader>
    internal lateinit var networkStateRepositoryProvider: Provider<app.network.state.NetworkStateRepository>
    internal lateinit var connectivityObserverProvider: Provider<app.network.state.ConnectivityObserver>
    internal lateinit var playUrlServiceProvider: Provider<app.episode.PlayResolver>
    /**
     * The second OkHttpClient, id 131. playUrlConfig builds its fetcher over it, and the
     * third-party danmaku downloader uses it, so a change to this client changes both paths.
     */
    internal lateinit var okHttpClient131Provider: Provider<okhttp3.OkHttpClient>
    internal lateinit var downloadFileResolverProvider: Provider<app.download2.DownloadFileStore>
    internal lateinit var playbackHistoryRepositoryProvider: Provider<app.repository.PlaybackHistoryRepository>
    internal lateinit var userScopeProviderProvider: Provider<app.history.sync.UserScopeProvider>
    internal lateinit var syncStateStoreProvider: Provider<app.history.sync.SyncStateStore>
    internal lateinit var titleHistoryStoreProvider: Provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore>
    internal lateinit var seltaNoScriptManagerProvider: Provider<app.rules2.SeltaNoScriptManager>
    internal lateinit var tellaToRepositoryProvider: Provider<app.repository.TellaToRepository>
    internal lateinit var watchProgressRepositoryProvider: Provider<app.repository.VideoInteractionRepository>
    internal lateinit var tellaToRecommendCacheProvider: Provider<app.datastore.TellaToRecommendCache>
    internal lateinit var playerFactoryProvider: Provider<playerkit.PlayerFactory>
    internal lateinit var playbackSpeedStoreProvider: Provider<app.playback4.PlaybackSpeedStore>
    internal lateinit var playbackPreferenceStoreProvider: Provider<app.playback3.PlaybackPreferenceStore>
    internal lateinit var membershipRepositoryProvider: Provider<app.membership.MembershipRepository>
    internal lateinit var membershipDataSourceProvider: Provider<app.membership.MembershipDataSource>
    internal lateinit var membershipLocalCacheProvider: Provider<membership.MembershipLocalCache>
    internal lateinit var historySyncCoordinatorProvider: Provider<app.history.sync.HistorySyncCoordinator>
    internal lateinit var videoRepositoryProvider: Provider<app.repository.VideoRepository>
    internal lateinit var recommendRepositoryProvider: Provider<recommend.RecommendRepository>
    internal lateinit var recommendSessionCacheProvider: Provider<recommend.RecommendSessionCache>
    internal lateinit var downloadStatsRepositoryProvider: Provider<app.repository.DownloadStatsRepository>
    /**
     * FilterRepository id 152. videoRepository2Provider is a second FilterRepository provider, id
     * 226; filterRepositoryProvider aliases this one.
     */
    internal lateinit var rankingRepositoryProvider: Provider<app.repository.FilterRepository>
    internal lateinit var taskQueueProvider: Provider<app.queue.TaskQueue>
    internal lateinit var taskCenterControllerProvider: Provider<app.source.TaskProgressProvider>
    internal lateinit var taskCenterRepositoryProvider: Provider<app.repository.TaskCenterRepository>
    /**
     * A second TaskQueue provider, id 156, cached apart from taskQueueProvider, id 153.
     * UpdateChecker, RecallDependencies and getStartupOverlaySchedulerProvider all use the id 153
     * one.
     */
    internal lateinit var uiEventBusProvider: Provider<app.queue.TaskQueue>
    internal lateinit var channelHomeRepositoryProvider: Provider<app.home3.HomeChannelSync>
    /**
     * ChannelRepository id 158. pageConfigRemoteSourceProvider is another ChannelRepository
     * provider, id 83; homeRepositoryProvider aliases this one.
     */
    internal lateinit var channelRepositoryProvider: Provider<app.repository.ChannelRepository>
    internal lateinit var channelPreferencesStoreProvider: Provider<app.datastore.ChannelPreferencesStore>
    internal lateinit var homeFeedControllerProvider: Provider<homefeed.HomeFeedController>
    internal lateinit var homeFeedRepositoryProvider: Provider<app.repository.HomeFeedRepository>
    internal lateinit var homeFeedStoreProvider: Provider<datastore.HomeFeedStore>
    internal lateinit var homeFeedCacheProvider: Provider<homefeed.HomeFeedCache>
    /**
     * The id 164 ConsentHolder that getPrivacyConsentGateProvider hands out;
     * analyticsConsentProvider is the other, id 7.
     */
    internal lateinit var consentGateProvider: Provider<app.consent.ConsentHolder>
    internal lateinit var adPlacementControllerProvider: Provider<app.ads2.SearchBannerHolder>
    internal lateinit var adPlacementRegistryProvider: Provider<ads2.AdPlacementRegistry>
    internal lateinit var titleSearchCoordinatorProvider: Provider<app.deeplink.DeepLinkHandler>
    internal lateinit var suggestionSourceProvider: Provider<app.banner2.ChannelActionNavigator>
    internal lateinit var suggestionRepositoryProvider: Provider<app.banner2.RichTextFetcher>
    /**
     * Holds app.repository.VideoDetailRepository, id 170. videoDetailRepositoryBindingProvider
     * aliases it, whereas videoDetailRepositoryProvider holds a PageRepository.
     */
    internal lateinit var suggestionApiRepositoryProvider: Provider<app.repository.VideoDetailRepository>
    internal lateinit var searchPreferencesProvider: Provider<app.navigation2.ConsumedTokenStore>
    internal lateinit var titleSearchRunnerProvider: Provider<app.deeplink.TitleLauncher>
    internal lateinit var titleSearcherProvider: Provider<app.search2.TitleSearcher>
    internal lateinit var searchHistoryRepositoryProvider: Provider<repository.SearchHistoryRepository>
    internal lateinit var pageRepositoryProvider: Provider<app.repository.ContentRepository>
    internal lateinit var appConfigRepositoryProvider: Provider<app.coroutines.continuations.DeviceMgmtRepo>
    internal lateinit var downloadStatsObserverProvider: Provider<app.download2.DownloadRepositoryHolder>
    internal lateinit var watermarkStoreProvider: Provider<app.datastore.PlayerConfigStore>
    internal lateinit var subtitlePreferencesProvider: Provider<app.preferences.SubtitleController>
    internal lateinit var authRepositoryProvider: Provider<app.repository.AuthRepository>
    internal lateinit var authApiProvider: Provider<com.pelrarix.bwandroidvideo.core.network.auth.AuthApi>
    internal lateinit var jalriZaRepositoryProvider: Provider<app.repository.JalriZaRepository>
    /**
     * Typed HistoryRepositoryImpl; id 183. getAppHistoryDeleteCommitterProvider returns this
     * Provider.
     */
    internal lateinit var historySyncObserverProvider: Provider<app.history.sync.HistoryRepositoryImpl>
    internal lateinit var historySyncManagerProvider: Provider<app.history.sync.HistorySyncManager>
    internal lateinit var historyRemoteApiProvider: Provider<app.history.sync.HistoryRemoteSource>
    internal lateinit var playbackHistoryStoreProvider: Provider<app.history.sync.PlaybackHistoryStore>
    internal lateinit var hotSearchControllerProvider: Provider<catalog.HotSearchController>
    internal lateinit var hotSearchStoreProvider: Provider<datastore.HotSearchStore>
    /**
     * MembershipDataSource again, id 189, cached apart from membershipDataSourceProvider, id 145.
     */
    internal lateinit var accountRepositoryProvider: Provider<app.membership.MembershipDataSource>
    internal lateinit var accountSessionObserverProvider: Provider<app.membership.MembershipViewModel>
    internal lateinit var messageRepositoryProvider: Provider<app.repository.MessageRepository>
    internal lateinit var messageCenterProvider: Provider<summary.MessageSyncer>
    internal lateinit var messageReadStoreProvider: Provider<messages.MessageReadStore>
    /**
     * Declared here but assigned last in initialize(), as id 236.
     */
    internal lateinit var splashAdControllerProvider: Provider<app.common.async.SplashAdController>
    internal lateinit var episodeRepositoryProvider: Provider<app.repository.TitleRepository>
    internal lateinit var titleResolverProvider: Provider<app.search2.TitleRepository>
    internal lateinit var userDynamicRepositoryProvider: Provider<app.repository.UserDynamicRepository>
    internal lateinit var danmakuRepositoryProvider: Provider<app.repository.DanmakuRepository>
    /**
     * VideoInteractionRepository id 198; watchProgressRepositoryProvider holds the same type as id
     * 139, cached separately.
     */
    internal lateinit var videoInteractionRepositoryProvider: Provider<app.repository.VideoInteractionRepository>
    internal lateinit var orderRepositoryProvider: Provider<app.repository.OrderRepository>
    internal lateinit var inviteRepoProvider: Provider<app.repository.InviteRepo>
    internal lateinit var searchHistoryStoreProvider: Provider<app.datastore.SearchHistoryStore>
    internal lateinit var downloadSettingsRepositoryProvider: Provider<app.settings.download.DownloadSettingsRepository>
    internal lateinit var playbackErrorRepositoryProvider: Provider<app.playback.error.PlaybackErrorRepository>
    internal lateinit var playbackErrorStoreProvider: Provider<app.playback.error.PlaybackErrorStore>
    internal lateinit var dravoVexCheckerProvider: Provider<ads.loader.DravoVexChecker>
    internal lateinit var sourceRefProvider: Provider<app.source.SourceRef>
    internal lateinit var rewardSyncObserverProvider: Provider<app.reward.RewardSyncObserver>
    internal lateinit var reportStorageProvider: Provider<app.reward.ReportStorage>
    internal lateinit var safeApiRepoProvider: Provider<app.repository.SafeApiRepo>
    internal lateinit var passUntilStoreProvider: Provider<app.reward.gate.PassUntilStore>
    internal lateinit var commentRepositoryProvider: Provider<app.repository.CommentRepository>
    internal lateinit var reviewRepositoryProvider: Provider<review.ReviewRepository>
    internal lateinit var reviewRemoteSourceProvider: Provider<review.ReviewRemoteSource>
    internal lateinit var reviewApiProvider: Provider<com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi>
    internal lateinit var reviewLocalStoreProvider: Provider<review.ReviewLocalStore>
    internal lateinit var reviewSourceAdapterProvider: Provider<review.ReviewSourceAdapter>
    internal lateinit var playerIntegrityProvider: Provider<app.playback.error.PlayerIntegrity>
    internal lateinit var skipConfigStoreProvider: Provider<app.player.skip.SkipConfigStore>
    internal lateinit var watchTimeReporterProvider: Provider<watchtime.WatchTimeReporter>
    internal lateinit var watchRepositoryProvider: Provider<watch.WatchRepository>
    internal lateinit var watchTimeLedgerProvider: Provider<app.watchtime.WatchTimeLedger>
    internal lateinit var watchRoomRepository3Provider: Provider<app.repository.WatchRoomRepository2>
    internal lateinit var wsRoomEngineProvider: Provider<app.mivilor.WsRoomEngine>
    internal lateinit var wsMessageEncoderProvider: Provider<app.mivilor.WsMessageEncoder>
    internal lateinit var episodeTicketSourceProvider: Provider<app.auth.ticket.EpisodeTicketSource>
    internal lateinit var videoRepository2Provider: Provider<app.repository.FilterRepository>
    /**
     * Holds a JalriZaRepository, id 227, the same type as jalriZaRepositoryProvider, id 182; the
     * two caches are independent.
     */
    internal lateinit var safeApiRepo2Provider: Provider<app.repository.JalriZaRepository>
    internal lateinit var messageStoreProvider: Provider<app.datastore.JalriZaHomeSnapshotStore>
    internal lateinit var appSupportProvider: Provider<jalriza.HomeSnapshotRepository>
    internal lateinit var adTestUiProvider: Provider<catalog.AdTestUi>
    internal lateinit var titleSearchCache2Provider: Provider<catalog.TitleSearchCache2>
    internal lateinit var watchHistoryRepository3Provider: Provider<app.repository.WatchHistoryRepository>
    internal lateinit var apiProviderProvider: Provider<app.repository.ApiProvider>
    internal lateinit var watchBatchSenderProvider: Provider<app.tellato.WatchBatchSender>
    internal lateinit var watchEventRepositoryProvider: Provider<app.tellato.detail.WatchEventRepository>

    /**
     * Each get()-only property from here on is an alias. It stores nothing and, on every read,
     * returns the same Provider object as its target, so both names share one cached instance.
     * Reading an alias before initialize() has run throws, because its target is still unset.
     */
    internal val downloadStorageProvider: Provider<app.download2.DownloadFileStore> get() = downloadFileResolverProvider
    /**
     * Same Provider as adSdkInitializerProvider, id 12, which also fills App's adSdkInitializer
     * field, so all of them see one AdSdkInitializer.
     */
    internal val adBootstrapperProvider: Provider<ads.loader.AdSdkInitializer> get() = adSdkInitializerProvider
    // The detail page's watch-time reporter (binding 219), under the name its activity injector reads.
    internal val adFrequencyGuardProvider: Provider<watchtime.WatchTimeReporter> get() = watchTimeReporterProvider
    /**
     * Same Provider as appearancePreferencesProvider, id 3; App's appearancePrefs field holds the
     * same instance.
     */
    internal val appearancePrefsProvider: Provider<app.datastore.AppearancePreferences> get() = appearancePreferencesProvider
    internal val dataStoreDownloadSettingsStoreProvider: Provider<app.settings.download.DownloadRequestRef> get() = downloadRequestRefProvider
    internal val inviteRepositoryProvider: Provider<app.repository.InviteRepo> get() = inviteRepoProvider
    internal val loginStateProviderImplProvider: Provider<flow.continuation.LoginState> get() = loginStateProvider
    /**
     * Id 124, also returned by episodeTicketResolver() and
     * getDefaultEpisodeTicketResolverProvider, so all three share one PlayUrlResolver.
     */
    internal val defaultEpisodeTicketResolverProvider: Provider<app.episode.PlayUrlResolver> get() = playUrlResolverProvider
    /**
     * This and profileRepositoryProvider both return watchHistoryRepository3Provider, id 232.
     */
    internal val watchHeartbeatReporterProvider: Provider<app.repository.WatchHistoryRepository> get() = watchHistoryRepository3Provider
    /**
     * Returns proxyWarningPresenterProvider, id 27, the app.common.ContextHolder.
     */
    internal val privacyConsentManagerProvider: Provider<app.common.ContextHolder> get() = proxyWarningPresenterProvider
    internal val playBrideRexPassStoreProvider: Provider<app.reward.gate.PassUntilStore> get() = passUntilStoreProvider
    internal val membershipRepositoryImplProvider: Provider<app.membership.MembershipRepository> get() = membershipRepositoryProvider
    internal val pageUiConfigRepositoryProvider: Provider<app.home3.PageConfigCache> get() = pageConfigRepositoryProvider
    internal val playbackErrorLogProvider: Provider<app.playback.error.PlaybackErrorRepository> get() = playbackErrorRepositoryProvider
    /**
     * Same router that kernelManager(), playbackKernelManager() and App's playbackKernelManager
     * field receive: id 5.
     */
    internal val playbackKernelManagerProvider: Provider<app.player.kernel.KernelRouter> get() = kernelRouterProvider
    /**
     * Same KernelPreferences as kernelStore(), playbackKernelStore() and App's playbackKernelStore
     * field: id 4.
     */
    internal val playbackKernelStoreProvider: Provider<app.player.kernel.KernelPreferences> get() = kernelPreferencesProvider
    internal val profileRepositoryProvider: Provider<app.repository.WatchHistoryRepository> get() = watchHistoryRepository3Provider
    internal val provideAnalyticsBootstrapperProvider: Provider<analytics.SourceHolder> get() = analyticsInitializerProvider
    internal val provideNetworkProxyGateProvider: Provider<app.proxy.ProxyGateController> get() = proxyGateProvider
    /**
     * Id 95, also returned by ruleMode().
     */
    internal val provideRuleModeRepositoryProvider: Provider<app.rules.RuleSyncManager> get() = ruleModeManagerProvider
    /**
     * Id 223; the companion's getWatchRoomClientProvider returns this same Provider.
     */
    internal val provideWatchRoomEngineProvider: Provider<app.mivilor.WsRoomEngine> get() = wsRoomEngineProvider
    internal val seltaNoProvider: Provider<app.rules2.SeltaNoScriptManager> get() = seltaNoScriptManagerProvider
    /**
     * Id 0, the first one resolved in injectApp2. session(), sessionStore() and App's sessionStore
     * field all get this instance.
     */
    internal val sessionStoreProvider: Provider<app.datastore.UserPrefsStore> get() = userPrefsStoreProvider
    internal val skipIntroOutroStoreProvider: Provider<app.player.skip.SkipConfigStore> get() = skipConfigStoreProvider
    /**
     * Id 192; getMessageSyncerProvider returns the same Provider.
     */
    internal val messageBadgeRepositoryProvider: Provider<summary.MessageSyncer> get() = messageCenterProvider
    /**
     * Returns the WatchRoomRepository2 of id 222, a different type from the WatchRoomRepository of
     * ids 116 and 119.
     */
    internal val watchRoomRepositoryProvider: Provider<app.repository.WatchRoomRepository2> get() = watchRoomRepository3Provider
    internal val watchTimeLedgerStoreProvider: Provider<app.watchtime.WatchTimeLedger> get() = watchTimeLedgerProvider

    /**
     * The aliases in this group are read through the companion's get…Provider functions; each
     * returns its target field's Provider unchanged.
     */
    internal val adManagerProvider: Provider<ads.loader.AdPresenter> get() = adPresenterProvider
    internal val detailLayoutDebugStoreProvider: Provider<app.datastore.PreviewLayoutStore> get() = previewLayoutStoreProvider
    internal val downloadSettingsCommitterProvider: Provider<app.settings.download.DownloadSettingsRepository> get() = downloadSettingsRepositoryProvider
    internal val mallRepositoryProvider: Provider<app.repository.SafeApiRepo> get() = safeApiRepoProvider
    internal val rewardReportCommitterProvider: Provider<app.reward.RewardSyncObserver> get() = rewardSyncObserverProvider
    /**
     * This and userDetailRepositoryProvider both return titleRepositoryProvider, id 110, a
     * UserDetailRepository.
     */
    internal val sourceRepositoryProvider: Provider<app.repository.UserDetailRepository> get() = titleRepositoryProvider
    internal val storageRepositoryProvider: Provider<app.repository.DownloadStatsRepository> get() = downloadStatsRepositoryProvider
    internal val videoDetailMemoryCacheProvider: Provider<cache.VideoDetailCache> get() = videoDetailCacheProvider
    /**
     * Despite the name, this returns the PlaybackHistoryRepository of id 133. The
     * WatchHistoryRepository comes from watchHistoryRepository3Provider.
     */
    internal val watchHistoryRepositoryProvider: Provider<app.repository.PlaybackHistoryRepository> get() = playbackHistoryRepositoryProvider
    internal val watchHistorySyncerProvider: Provider<app.history.sync.HistorySyncManager> get() = historySyncManagerProvider
    /**
     * Returns the PageRepository of id 122.
     */
    internal val ratingHelperProvider: Provider<app.repository.PageRepository> get() = videoDetailRepositoryProvider
    /**
     * Unlike the aliases, this and the other binding properties get their Provider while the
     * object is being constructed, before init runs initialize(). That works because their lambdas
     * read apiServiceProvider and the other lateinit fields only on the first get().
     */
    internal val helpFeedbackRepositoryProvider: Provider<app.repository.HelpFeedbackRepository> = binding { app.repository.HelpFeedbackRepository(apiServiceProvider.get()) }
    /**
     * Returns pageRepositoryProvider, id 175, a ContentRepository. The companion also has a
     * function named pageRepositoryProvider that returns the same Provider.
     */
    internal val comingSoonRepositoryProvider: Provider<app.repository.ContentRepository> get() = pageRepositoryProvider
    /**
     * Returns apiProviderProvider, id 233.
     */
    internal val profileCardDecorRepositoryProvider: Provider<app.repository.ApiProvider> get() = apiProviderProvider
    /**
     * Returns watchBatchSenderProvider, id 234.
     */
    internal val tellaToWatchEventSinkProvider: Provider<app.tellato.WatchBatchSender> get() = watchBatchSenderProvider

    // Bindings built from their @Inject constructors.
    internal val domainFetcherBindingProvider: Provider<app.session2.DomainFetcher> = binding { app.session2.DomainFetcher(moshiProvider.get()) }
    /**
     * Alias of serviceProviderFactoryProvider, id 66. The constructor-built bindings name either
     * one and receive the same ServiceProvider.
     */
    internal val serviceProviderBindingProvider: Provider<app.di.ServiceProvider> get() = serviceProviderFactoryProvider
    /**
     * Cached: its first get() resolves the API service and the ServiceProvider, then keeps one
     * CalteLixRemoteSource.
     */
    internal val calteLixRemoteSourceBindingProvider: Provider<app.caltelix.CalteLixRemoteSource> = binding { app.caltelix.CalteLixRemoteSource(apiServiceProvider.get(), serviceProviderBindingProvider.get()) }
    /**
     * One CalteLixStore per component, built over the application Context on the first get().
     */
    internal val calteLixStoreBindingProvider: Provider<app.datastore.CalteLixStore> = binding { app.datastore.CalteLixStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)) }
    /**
     * Returns playlistRemoteSourceProvider, id 105.
     */
    internal val profileRepository2BindingProvider: Provider<app.profile2.ProfileRepository> get() = playlistRemoteSourceProvider
    /**
     * Returns playlistRepositoryProvider, id 104. App's profileLayouts field, profileLayout(),
     * profileLayoutRepositoryProvider and profileLayoutLoaderProvider all reach this one
     * ProfileLayoutLoader.
     */
    internal val profileLayoutLoaderBindingProvider: Provider<app.profile2.ProfileLayoutLoader> get() = playlistRepositoryProvider
    /**
     * Returns channelHomeRepositoryProvider, id 157; channelConfigRepository() and
     * channelConfigRepositoryProvider go through this alias.
     */
    internal val homeChannelSyncBindingProvider: Provider<app.home3.HomeChannelSync> get() = channelHomeRepositoryProvider
    internal val tellaToRepositoryBindingProvider: Provider<app.repository.TellaToRepository> get() = tellaToRepositoryProvider
    /**
     * Cached at singleton scope, so seriesRecommendPresenter() returns this one view model on
     * every call for the component's life.
     */
    internal val tellaToSeriesRecommendViewModelBindingProvider: Provider<app.player2.TellaToSeriesRecommendViewModel> = binding { app.player2.TellaToSeriesRecommendViewModel(tellaToRepositoryBindingProvider.get()) }
    /**
     * Built over the PageRepository of id 122 and the application Context;
     * episodeFeedUseCaseBindingProvider is its consumer here.
     */
    internal val detailFeedArgsBindingProvider: Provider<app.tellato.detail.DetailFeedArgs> = binding { app.tellato.detail.DetailFeedArgs(videoDetailRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)) }
    internal val tellaToFeedRepositoryBindingProvider: Provider<app.tellato.detail.TellaToFeedRepository> = binding { app.tellato.detail.TellaToFeedRepository(apiServiceProvider.get(), serviceProviderBindingProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)) }
    /**
     * The first get() builds a chain: DetailFeedArgs, then TellaToFeedRepository, then the
     * PlaybackHistoryRepository of id 133, then this use case. Each step is cached, so later calls
     * to tellaToDetailFeedRepository() reuse all four.
     */
    internal val episodeFeedUseCaseBindingProvider: Provider<app.tellato.detail.EpisodeFeedUseCase> = binding { app.tellato.detail.EpisodeFeedUseCase(detailFeedArgsBindingProvider.get(), tellaToFeedRepositoryBindingProvider.get(), playbackHistoryRepositoryProvider.get()) }
    /**
     * Holds app.home3.HomeRepository. homeRepositoryProvider, further down, is a different alias
     * that returns a ChannelRepository; activityPageRepositoryProvider is the alias of this one.
     */
    internal val homeRepositoryBindingProvider: Provider<app.home3.HomeRepository> = binding { app.home3.HomeRepository(apiServiceProvider.get(), serviceProviderBindingProvider.get()) }
    /**
     * Returns suggestionApiRepositoryProvider, id 170.
     */
    internal val videoDetailRepositoryBindingProvider: Provider<app.repository.VideoDetailRepository> get() = suggestionApiRepositoryProvider
    internal val richTextFetcherBindingProvider: Provider<app.banner2.RichTextFetcher> get() = suggestionRepositoryProvider
    internal val channelActionNavigatorBindingProvider: Provider<app.banner2.ChannelActionNavigator> get() = suggestionSourceProvider
    /**
     * Built over the API service and the PlaybackHistoryRepository of id 133.
     */
    internal val myCollectionRepositoryBindingProvider: Provider<app.repository.MyCollectionRepository> = binding { app.repository.MyCollectionRepository(apiServiceProvider.get(), playbackHistoryRepositoryProvider.get()) }
    /**
     * One RewardPoller per component. followUpdatesRepositoryProvider and collectionStoreProvider
     * both alias it, so three names share the instance.
     */
    internal val rewardPollerBindingProvider: Provider<app.repository.RewardPoller> = binding { app.repository.RewardPoller(apiServiceProvider.get(), userPrefsStoreProvider.get()) }
    /**
     * Built from the ServiceProvider and the API service; profileEditRepositoryProvider is its
     * alias.
     */
    internal val remoteCallRepositoryBindingProvider: Provider<app.repository.RemoteCallRepository> = binding { app.repository.RemoteCallRepository(serviceProviderBindingProvider.get(), apiServiceProvider.get()) }

    /**
     * Needs only the API service; nothing in this class reads this Provider.
     */
    internal val vodDetailRepositoryBindingProvider: Provider<app.repository.VodDetailRepository> = binding { app.repository.VodDetailRepository(apiServiceProvider.get()) }
    /**
     * One DismissalStore over the application Context; updateCheckerBindingProvider is its
     * consumer here.
     */
    internal val dismissalStoreBindingProvider: Provider<app.datastore.DismissalStore> = binding { app.datastore.DismissalStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)) }
    /**
     * Its lambda names apiRepositoryBindingProvider, which is declared further down. This works
     * because the lambda runs only on the first get(); a get() during construction would find that
     * property still null and throw NullPointerException.
     */
    internal val updateCheckerBindingProvider: Provider<app.about.UpdateChecker> = binding { app.about.UpdateChecker(apiRepositoryBindingProvider.get(), dismissalStoreBindingProvider.get(), taskQueueProvider.get()) }
    internal val consumedTokenStoreBindingProvider: Provider<app.navigation2.ConsumedTokenStore> get() = searchPreferencesProvider
    internal val titleLauncherBindingProvider: Provider<app.deeplink.TitleLauncher> get() = titleSearchRunnerProvider
    internal val deepLinkHandlerBindingProvider: Provider<app.deeplink.DeepLinkHandler> get() = titleSearchCoordinatorProvider
    /**
     * An alias of an alias; it still reaches the one cached UpdateChecker.
     */
    internal val appUpdateCoordinatorProvider: Provider<app.about.UpdateChecker> get() = updateCheckerBindingProvider
    /**
     * Returns tokenHolderProvider, id 2.
     */
    internal val sessionBroadcasterProvider: Provider<app.net.ActivityNavigator> get() = tokenHolderProvider
    /**
     * Built over the API service and the user prefs store of id 0.
     */
    internal val adPromoRemoteSourceProvider: Provider<app.player.source.AdPromoRemoteSource> = binding { app.player.source.AdPromoRemoteSource(apiServiceProvider.get(), userPrefsStoreProvider.get()) }
    /**
     * Needs only the ServiceProvider.
     */
    internal val adPromoFactoryProvider: Provider<app.player.source.AdPromoFactory> = binding { app.player.source.AdPromoFactory(serviceProviderBindingProvider.get()) }
    /**
     * The first get() also builds the remote source and factory above; the user prefs store it
     * shares with them is one instance. adPromo() hands this object out typed as PromoRepository.
     */
    internal val promoRepositoryProvider: Provider<app.player.source.AdPromoRepository> = binding { app.player.source.AdPromoRepository(adPromoRemoteSourceProvider.get(), adPromoFactoryProvider.get(), userPrefsStoreProvider.get()) }
    /**
     * Returns accountSessionObserverProvider, id 190. Being cached, it gives every caller one
     * MembershipViewModel for the component's life.
     */
    internal val membershipPurchaseExecutorProvider: Provider<app.membership.MembershipViewModel> get() = accountSessionObserverProvider
    /**
     * This, titleSearchRepositoryProvider and searchSources() all reach the SearchSourceManager of
     * id 118.
     */
    internal val externalSearchSourcesProvider: Provider<app.search.SearchSourceManager> get() = ruleSearchEngineProvider
    /**
     * Returns the FilterRepository of id 152, not the one of id 226.
     */
    internal val filterRepositoryProvider: Provider<app.repository.FilterRepository> get() = rankingRepositoryProvider
    /**
     * Reads serviceProviderFactoryProvider directly, not through its alias. Both give the same
     * ServiceProvider.
     */
    internal val uninterestedRepositoryProvider: Provider<app.home3.ContentRepository> = binding { app.home3.ContentRepository(apiServiceProvider.get(), serviceProviderFactoryProvider.get()) }
    /**
     * Returns the RewardPoller binding.
     */
    internal val followUpdatesRepositoryProvider: Provider<app.repository.RewardPoller> get() = rewardPollerBindingProvider
    internal val profileLayoutRepositoryProvider: Provider<app.profile2.ProfileLayoutLoader> get() = profileLayoutLoaderBindingProvider
    /**
     * Returns apiRepositoryBindingProvider, the same cached ApiRepository that UpdateChecker and
     * RecallDependencies receive.
     */
    internal val aboutRepositoryProvider: Provider<app.repository.ApiRepository> get() = apiRepositoryBindingProvider
    /**
     * Same target as sourceRepositoryProvider: id 110.
     */
    internal val userDetailRepositoryProvider: Provider<app.repository.UserDetailRepository> get() = titleRepositoryProvider
    internal val titleSearchRepositoryProvider: Provider<app.search.SearchSourceManager> get() = ruleSearchEngineProvider
    /**
     * Returns ruleRegistryProvider, id 111, a RuleModeGate; external() returns the same instance.
     * The RuleRegistry type comes from ruleEngineGatewayProvider instead.
     */
    internal val externalSourceProvider: Provider<app.rulemode.RuleModeGate> get() = ruleRegistryProvider
    /**
     * Built from the API service, the ServiceProvider and the user prefs store.
     */
    internal val playlistSquareRepositoryProvider: Provider<app.repository.VideoApiRepository> = binding { app.repository.VideoApiRepository(apiServiceProvider.get(), serviceProviderBindingProvider.get(), userPrefsStoreProvider.get()) }
    /**
     * Returns downloadStatsObserverProvider, id 177.
     */
    internal val downloadPlaybackProgressCommitterProvider: Provider<app.download2.DownloadRepositoryHolder> get() = downloadStatsObserverProvider
    /**
     * Named a PiP store but holds a player.AudioController built over the application Context.
     * playerPipStore() and KernelController share this one instance.
     */
    internal val playerPipStoreProvider: Provider<player.AudioController> = binding { player.AudioController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)) }
    /**
     * The first get() resolves the kernel preferences (id 4), the router (id 5), the playback
     * preference store (id 143) and the AudioController binding, then keeps one KernelController.
     */
    internal val playbackSettingsCommitterProvider: Provider<app.kernel.control.KernelController> = binding { app.kernel.control.KernelController(kernelPreferencesProvider.get(), kernelRouterProvider.get(), playbackPreferenceStoreProvider.get(), playerPipStoreProvider.get()) }
    /**
     * Returns detailLayoutManagerProvider, id 99, which is what App's detailLayoutBundles field
     * receives.
     */
    internal val layoutRepositoryProvider: Provider<app.detail.LayoutRepository> get() = detailLayoutManagerProvider
    /**
     * Built from the API service and the ServiceProvider; watermarkRepositoryProvider is its
     * consumer.
     */
    internal val remoteConfigSourceBindingProvider: Provider<watermark.RemoteConfigSource> = binding { watermark.RemoteConfigSource(apiServiceProvider.get(), serviceProviderBindingProvider.get()) }
    /**
     * Combines the remote config source above with the PlayerConfigStore of id 178. App's
     * playerWatermarkRepository field resolves it at injection, which builds both inputs then.
     */
    internal val watermarkRepositoryProvider: Provider<watermark.WatermarkRepository> = binding { watermark.WatermarkRepository(remoteConfigSourceBindingProvider.get(), watermarkStoreProvider.get()) }
    internal val umengTrackerBindingProvider: Provider<analytics.UmengTracker> get() = analyticsTrackerProvider
    /**
     * The app.caltelix.ContextHolder, distinct from the other two ContextHolder types used here;
     * one per component, over the application Context.
     */
    internal val tabContextHolderBindingProvider: Provider<app.caltelix.ContextHolder> = binding { app.caltelix.ContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)) }
    /**
     * The first get() resolves four inputs: the remote source, the store, the tracker of id 88 and
     * the context holder. App's appTabConfigManager field triggers this during injectApp.
     */
    internal val appTabConfigManagerProvider: Provider<app.caltelix.CalteLixRepository> = binding { app.caltelix.CalteLixRepository(calteLixRemoteSourceBindingProvider.get(), calteLixStoreBindingProvider.get(), umengTrackerBindingProvider.get(), tabContextHolderBindingProvider.get()) }
    internal val appTabConfigStoreProvider: Provider<app.caltelix.CalteLixRepository> get() = appTabConfigManagerProvider
    /**
     * Returns ruleModeObserverProvider, id 94; App's externalSourceStartup field is filled from
     * it.
     */
    internal val ruleModeStoreProvider: Provider<app.rulemode.RuleModeStore> get() = ruleModeObserverProvider
    /**
     * Returns serviceOriginManagerProvider, id 29; App's serviceOriginCoordinator field is filled
     * through this alias.
     */
    internal val serviceOriginCoordinatorProvider: Provider<app.session2.SessionSyncer> get() = serviceOriginManagerProvider
    /**
     * No-argument constructor, but still cached, so one RoomInput is shared per component.
     */
    internal val roomInviteClipboardWatcherProvider: Provider<app.room2.RoomInput> = binding { app.room2.RoomInput() }
    /**
     * Declared after updateCheckerBindingProvider, which reads it. The order is only harmless
     * because neither is resolved during construction.
     */
    internal val apiRepositoryBindingProvider: Provider<app.repository.ApiRepository> = binding { app.repository.ApiRepository(apiServiceProvider.get(), serviceProviderBindingProvider.get()) }
    /**
     * Built from the ApiRepository binding and the TaskQueue of id 153.
     */
    internal val roomInviteRecallControllerProvider: Provider<app.room2.RecallDependencies> = binding { app.room2.RecallDependencies(apiRepositoryBindingProvider.get(), taskQueueProvider.get()) }
    internal val coldStartInterstitialManagerProvider: Provider<ads.loader.ColdStartInterstitialTrigger> get() = coldStartInterstitialTriggerProvider
    internal val deepLinkCoordinatorProvider: Provider<app.deeplink.DeepLinkHandler> get() = deepLinkHandlerBindingProvider
    /**
     * downloadDao(this) resolves the database on the first get() and passes its DAO. If the
     * database returns no DAO, the null check inside downloadDao throws NullPointerException and
     * nothing is cached.
     */
    internal val appExitControllerBindingProvider: Provider<appexit.AppExitController> = binding { appexit.AppExitController(downloadDao(this)) }
    /**
     * No-argument constructor. Three names reach this one cached instance: this property,
     * homeFirstContentSignalProvider and getHomeFirstContentSignalProvider.
     */
    internal val firstFrameControllerBindingProvider: Provider<splash.FirstFrameController> = binding { splash.FirstFrameController() }
    internal val appExitControllerProvider: Provider<appexit.AppExitController> get() = appExitControllerBindingProvider
    internal val homeFirstContentSignalProvider: Provider<splash.FirstFrameController> get() = firstFrameControllerBindingProvider
    /**
     * Shares its name with a companion function, getHomeFirstContentSignalProvider; both return
     * this same Provider.
     */
    internal val getHomeFirstContentSignalProvider: Provider<splash.FirstFrameController> get() = firstFrameControllerBindingProvider
    internal val profileLayoutLoaderProvider: Provider<app.profile2.ProfileLayoutLoader> get() = profileLayoutLoaderBindingProvider
    internal val channelConfigRepositoryProvider: Provider<app.home3.HomeChannelSync> get() = homeChannelSyncBindingProvider
    /**
     * Returns the HomeRepository binding.
     */
    internal val activityPageRepositoryProvider: Provider<app.home3.HomeRepository> get() = homeRepositoryBindingProvider
    internal val appRouteDispatcherProvider: Provider<app.banner2.ChannelActionNavigator> get() = channelActionNavigatorBindingProvider
    /**
     * Returns homeFeedRepositoryProvider, id 161.
     */
    internal val calendarRepositoryProvider: Provider<app.repository.HomeFeedRepository> get() = homeFeedRepositoryProvider
    internal val collectionRepositoryProvider: Provider<app.repository.MyCollectionRepository> get() = myCollectionRepositoryBindingProvider
    /**
     * Returns the RewardPoller binding, not a collection type.
     */
    internal val collectionStoreProvider: Provider<app.repository.RewardPoller> get() = rewardPollerBindingProvider
    internal val profileEditRepositoryProvider: Provider<app.repository.RemoteCallRepository> get() = remoteCallRepositoryBindingProvider
    /**
     * Despite the name, returns channelRepositoryProvider, id 158, a ChannelRepository. The
     * HomeRepository is reached through homeRepositoryBindingProvider.
     */
    internal val homeRepositoryProvider: Provider<app.repository.ChannelRepository> get() = channelRepositoryProvider

    /**
     * Kotlin runs property initializers and init blocks in source order. The binding properties
     * above are therefore set before this block runs, and thirdDanmakuRepositoryProvider, declared
     * below, right after it.
     */
    init {
      initialize()
    }

    /**
     * Assigns ids 0 to 236 in order, each id once. No get() is called here: DoubleCheck only asks
     * its inner provider on first use, so the assignment order need not follow dependency order,
     * as long as nothing resolves a binding before this method returns.
     */
    private fun initialize() {
      // DoubleCheck.provider makes the binding cached, and safe to resolve from several threads,
      // for this component's life. If the inner get() throws, nothing is kept and the next get()
      // tries again.
      userPrefsStoreProvider = DoubleCheck.provider<app.datastore.UserPrefsStore>(SingletonProvider(this, 0))
      authInterceptorProvider = DoubleCheck.provider<app.net.AuthTokenInterceptor>(SingletonProvider(this, 1))
      tokenHolderProvider = DoubleCheck.provider<app.net.ActivityNavigator>(SingletonProvider(this, 2))
      appearancePreferencesProvider = DoubleCheck.provider<app.datastore.AppearancePreferences>(SingletonProvider(this, 3))
      kernelPreferencesProvider = DoubleCheck.provider<app.player.kernel.KernelPreferences>(SingletonProvider(this, 4))
      kernelRouterProvider = DoubleCheck.provider<app.player.kernel.KernelRouter>(SingletonProvider(this, 5))
      analyticsInitializerProvider = DoubleCheck.provider<analytics.SourceHolder>(SingletonProvider(this, 6))
      analyticsConsentProvider = DoubleCheck.provider<app.consent.ConsentHolder>(SingletonProvider(this, 7))
      consentManagerProvider = DoubleCheck.provider<app.storage2.PersistenceClient>(SingletonProvider(this, 8))
      consentStorageProvider = DoubleCheck.provider<app.storage2.Persistence>(SingletonProvider(this, 9))
      consentPreferencesProvider = DoubleCheck.provider<app.datastore.ConsentPreferences>(SingletonProvider(this, 10))
      // Assigned without DoubleCheck, so this Provider is the SingletonProvider itself and each
      // get() builds the list anew there.
      analyticsInstallersProvider = SingletonProvider<List<analytics.Initializer>>(this, 11)
      adSdkInitializerProvider = DoubleCheck.provider<ads.loader.AdSdkInitializer>(SingletonProvider(this, 12))
      adConsentProvider = DoubleCheck.provider<consent.di.ConsentFeature>(SingletonProvider(this, 13))
      adSdkLauncherProvider = DoubleCheck.provider<ads.loader.AdSdkInstaller>(SingletonProvider(this, 14))
      mediaIdStoreProvider = DoubleCheck.provider<app.ad.AdConfigHolder>(SingletonProvider(this, 15))
      rewardExtrasProvider = DoubleCheck.provider<reward.RewardExtras>(SingletonProvider(this, 16))
      adConfigSourceProvider = DoubleCheck.provider<app.ad.NamedAdConfigSource>(SingletonProvider(this, 17))
      localAdConfigSourceProvider = DoubleCheck.provider<app.ad.AdConfigRepository>(SingletonProvider(this, 18))
      // Id 19. The cached Moshi is what domainFetcherBindingProvider later passes to
      // DomainFetcher.
      moshiProvider = DoubleCheck.provider<com.squareup.moshi.Moshi>(SingletonProvider(this, 19))
      remoteAdConfigSourceProvider = DoubleCheck.provider<app.ad.AdConfigLoader>(SingletonProvider(this, 20))
      adConfigApiProvider = DoubleCheck.provider<app.ad.AdConfigSource>(SingletonProvider(this, 21))
      // Id 22, the API service that many constructor-built bindings in this class resolve.
      apiServiceProvider = DoubleCheck.provider<com.pelrarix.bwandroidvideo.core.network.ApiService>(SingletonProvider(this, 22))
      retrofitProvider = DoubleCheck.provider<retrofit2.Retrofit>(SingletonProvider(this, 23))
      okHttpClientProvider = DoubleCheck.provider<okhttp3.OkHttpClient>(SingletonProvider(this, 24))
      proxyGateInterceptorProvider = DoubleCheck.provider<app.proxy.ProxyGateInterceptor>(SingletonProvider(this, 25))
      proxyGateProvider = DoubleCheck.provider<app.proxy.ProxyGateController>(SingletonProvider(this, 26))
      proxyWarningPresenterProvider = DoubleCheck.provider<app.common.ContextHolder>(SingletonProvider(this, 27))
      serviceOriginInterceptorProvider = DoubleCheck.provider<app.session2.ServiceOriginInterceptor>(SingletonProvider(this, 28))
      serviceOriginManagerProvider = DoubleCheck.provider<app.session2.SessionSyncer>(SingletonProvider(this, 29))
      originStoreProvider = DoubleCheck.provider<app.session2.OriginStore>(SingletonProvider(this, 30))
      originParserProvider = DoubleCheck.provider<app.session2.DomainFetcher>(SingletonProvider(this, 31))
      domainFileOpenerProvider = DoubleCheck.provider<app.session2.DomainFileOpener>(SingletonProvider(this, 32))
      securityClockProvider = DoubleCheck.provider<app.security.Clock>(SingletonProvider(this, 33))
      handshakeClientProvider = DoubleCheck.provider<app.security.HandshakeClient>(SingletonProvider(this, 34))
      handshakePerformerProvider = DoubleCheck.provider<app.security.SecuritySessionSource>(SingletonProvider(this, 35))
      deviceInfoProvider = DoubleCheck.provider<app.net.DeviceInfo2>(SingletonProvider(this, 36))
      deviceIdSourceProvider = DoubleCheck.provider<app.device.OemVendors>(SingletonProvider(this, 37))
      systemPropertyReaderProvider = DoubleCheck.provider<app.device.SystemPropertyReader>(SingletonProvider(this, 38))
      // Uncached like id 11: the SingletonProvider for id 39 is stored directly.
      deviceIntegrityProvider = SingletonProvider<app.security.DeviceIntegrity>(this, 39)
      integrityCheckerProvider = DoubleCheck.provider<app.security.IntegrityChecker>(SingletonProvider(this, 40))
      appSignatureProvider = DoubleCheck.provider<app.playauth.AppSignature>(SingletonProvider(this, 41))
      // Uncached: the SingletonProvider for id 42 is stored directly.
      deviceKeyStoreProvider = SingletonProvider<app.attestation.DeviceKeyStore>(this, 42)
      deviceKeyManagerProvider = DoubleCheck.provider<app.attestation.DeviceKeyManager>(SingletonProvider(this, 43))
      handshakeClientInfoSourceProvider = DoubleCheck.provider<app.security.SignatureHolder>(SingletonProvider(this, 44))
      playAuthProvider = DoubleCheck.provider<app.playauth2.PlayAuth>(SingletonProvider(this, 45))
      originProbeProvider = DoubleCheck.provider<app.session2.OriginProbe>(SingletonProvider(this, 46))
      versionHeaderInterceptorProvider = DoubleCheck.provider<app.net.VersionHeaderInterceptor>(SingletonProvider(this, 47))
      commonParamsInterceptorProvider = DoubleCheck.provider<app.net.DeviceInfoInterceptor>(SingletonProvider(this, 48))
      appSignInterceptorProvider = DoubleCheck.provider<app.net.SignatureInterceptor>(SingletonProvider(this, 49))
      actionHeaderInterceptorProvider = DoubleCheck.provider<app.interceptor.TraceInterceptor>(SingletonProvider(this, 50))
      actionTrackerProvider = DoubleCheck.provider<app.interceptor.SampleTracker>(SingletonProvider(this, 51))
      securityInterceptorProvider = DoubleCheck.provider<app.security.RequestSigningInterceptor>(SingletonProvider(this, 52))
      // Uncached: the SingletonProvider for id 53 is stored directly. With ids 11, 39 and 42 these
      // are the four that skip DoubleCheck.
      sessionSourceProvider = SingletonProvider<app.security.SessionSource>(this, 53)
      securityRetryInterceptorProvider = DoubleCheck.provider<app.security.SecuritySessionInterceptor>(SingletonProvider(this, 54))
      responseDecryptInterceptorProvider = DoubleCheck.provider<app.security.ResponseDecryptInterceptor>(SingletonProvider(this, 55))
      configPreferenceReaderProvider = DoubleCheck.provider<app.ad.ConfigPreferenceReader>(SingletonProvider(this, 56))
      builtinAdConfigSourceProvider = DoubleCheck.provider<app.builtin.BuiltinAdConfigProvider>(SingletonProvider(this, 57))
      coldStartInterstitialTriggerProvider = DoubleCheck.provider<ads.loader.ColdStartInterstitialTrigger>(SingletonProvider(this, 58))
      adPresenterProvider = DoubleCheck.provider<ads.loader.AdPresenter>(SingletonProvider(this, 59))
      dravoVexProviderProvider = DoubleCheck.provider<ads.loader.AdProvider>(SingletonProvider(this, 60))
      adSlotResolverProvider = DoubleCheck.provider<ads.loader.AdSlotResolver>(SingletonProvider(this, 61))
      frequencyGuardHolderProvider = DoubleCheck.provider<ads.loader.FrequencyGuardHolder>(SingletonProvider(this, 62))
      frequencyGuardProvider = DoubleCheck.provider<frequency.FrequencyGuard>(SingletonProvider(this, 63))
      frequencyStoreProvider = DoubleCheck.provider<frequency.FrequencyStore>(SingletonProvider(this, 64))
      adUserPolicyProvider = DoubleCheck.provider<app.dravovex.AdUserPolicyManager>(SingletonProvider(this, 65))
      serviceProviderFactoryProvider = DoubleCheck.provider<app.di.ServiceProvider>(SingletonProvider(this, 66))
      profileLayoutStoreProvider = DoubleCheck.provider<app.datastore.ProfileLayoutStore>(SingletonProvider(this, 67))
      adEventReporterProvider = DoubleCheck.provider<ad.event.AdEventReporter>(SingletonProvider(this, 68))
      adEventApiProvider = DoubleCheck.provider<ad.event.AdEventSender>(SingletonProvider(this, 69))
      adEventQueueProvider = DoubleCheck.provider<ad.event.AdEventStorage>(SingletonProvider(this, 70))
      downloadScreenAwakeControllerProvider = DoubleCheck.provider<app.download.DownloadScreenAwakeController>(SingletonProvider(this, 71))
      downloadRepositoryProvider = DoubleCheck.provider<app.download2.DownloadRepository>(SingletonProvider(this, 72))
      appDatabaseProvider = DoubleCheck.provider<com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase>(SingletonProvider(this, 73))
      downloadRequestRefProvider = DoubleCheck.provider<app.settings.download.DownloadRequestRef>(SingletonProvider(this, 74))
      downloadSettingsDataStoreProvider = DoubleCheck.provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>(SingletonProvider(this, 75))
      downloadForegroundResumerProvider = DoubleCheck.provider<app.download.service.ForegroundCoordinator>(SingletonProvider(this, 76))
      appForegroundProvider = DoubleCheck.provider<app.network.state.ForegroundObserver>(SingletonProvider(this, 77))
      downloadGateProvider = DoubleCheck.provider<app.lifecycle.download.DownloadGate>(SingletonProvider(this, 78))
      loginLifecycleObserverProvider = DoubleCheck.provider<app.device.LoginLifecycleObserver>(SingletonProvider(this, 79))
      updateRepositoryProvider = DoubleCheck.provider<app.coroutines.continuations.PresenceReporter>(SingletonProvider(this, 80))
      loginStateProvider = DoubleCheck.provider<flow.continuation.LoginState>(SingletonProvider(this, 81))
      pageConfigRepositoryProvider = DoubleCheck.provider<app.home3.PageConfigCache>(SingletonProvider(this, 82))
      pageConfigRemoteSourceProvider = DoubleCheck.provider<app.repository.ChannelRepository>(SingletonProvider(this, 83))
      pageUiConfigStoreProvider = DoubleCheck.provider<app.datastore.PageUiConfigStore>(SingletonProvider(this, 84))
      noticeRepositoryProvider = DoubleCheck.provider<app.repository.NoticeRepository>(SingletonProvider(this, 85))
      noticeRemoteSourceProvider = DoubleCheck.provider<app.repository.NoticeRepository>(SingletonProvider(this, 86))
      noticePreferencesProvider = DoubleCheck.provider<app.datastore.NoticeDisplayStore>(SingletonProvider(this, 87))
      analyticsTrackerProvider = DoubleCheck.provider<analytics.UmengTracker>(SingletonProvider(this, 88))
      noticeDisplayStoreProvider = DoubleCheck.provider<app.datastore.NoticeDisplayStore>(SingletonProvider(this, 89))
      noticeControllerProvider = DoubleCheck.provider<app.notice.NoticePopupGate>(SingletonProvider(this, 90))
      attestationCheckerProvider = DoubleCheck.provider<app.attestation.AttestationChecker>(SingletonProvider(this, 91))
      reportedVersionStoreProvider = DoubleCheck.provider<app.attestation.ReportedVersionStore>(SingletonProvider(this, 92))
      playFailureReporterProvider = DoubleCheck.provider<app.playback.error.PlayFailureReporter>(SingletonProvider(this, 93))
      ruleModeObserverProvider = DoubleCheck.provider<app.rulemode.RuleModeStore>(SingletonProvider(this, 94))
      ruleModeManagerProvider = DoubleCheck.provider<app.rules.RuleSyncManager>(SingletonProvider(this, 95))
      ruleModeCacheProvider = DoubleCheck.provider<app.rules.RuleModeRepository>(SingletonProvider(this, 96))
      ruleModeApiProvider = DoubleCheck.provider<com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi>(SingletonProvider(this, 97))
      firstLaunchReporterProvider = DoubleCheck.provider<app.rules.RuleModeTracker>(SingletonProvider(this, 98))
      detailLayoutManagerProvider = DoubleCheck.provider<app.detail.LayoutRepository>(SingletonProvider(this, 99))
      detailLayoutBundleProvider = DoubleCheck.provider<app.detail.DetailLayoutRepository>(SingletonProvider(this, 100))
      layoutDebugOverride2Provider = DoubleCheck.provider<app.datastore.JsonPrefsReader>(SingletonProvider(this, 101))
      layoutDebugOverrideProvider = DoubleCheck.provider<app.detail.LayoutDebugOverride>(SingletonProvider(this, 102))
      previewLayoutStoreProvider = DoubleCheck.provider<app.datastore.PreviewLayoutStore>(SingletonProvider(this, 103))
      playlistRepositoryProvider = DoubleCheck.provider<app.profile2.ProfileLayoutLoader>(SingletonProvider(this, 104))
      playlistRemoteSourceProvider = DoubleCheck.provider<app.profile2.ProfileRepository>(SingletonProvider(this, 105))
      playlistPreferencesProvider = DoubleCheck.provider<app.datastore.ProfileLayoutStore>(SingletonProvider(this, 106))
      loginSyncObserverProvider = DoubleCheck.provider<login.LoginController>(SingletonProvider(this, 107))
      syncSourceProvider = DoubleCheck.provider<app.source.SourceRepository>(SingletonProvider(this, 108))
      previewFileCacheProvider = DoubleCheck.provider<files.PreviewFileCache>(SingletonProvider(this, 109))
      titleRepositoryProvider = DoubleCheck.provider<app.repository.UserDetailRepository>(SingletonProvider(this, 110))
      ruleRegistryProvider = DoubleCheck.provider<app.rulemode.RuleModeGate>(SingletonProvider(this, 111))
      titleSourceStateProvider = DoubleCheck.provider<app.search2.TitleContextCache>(SingletonProvider(this, 112))
      ruleEngineGatewayProvider = DoubleCheck.provider<app.log.RuleRegistry>(SingletonProvider(this, 113))
      titleApiProvider = DoubleCheck.provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleApi>(SingletonProvider(this, 114))
      searchControllerProvider = DoubleCheck.provider<catalog.SearchController>(SingletonProvider(this, 115))
      searchRepositoryProvider = DoubleCheck.provider<app.repository.WatchRoomRepository>(SingletonProvider(this, 116))
      searchFilterStoreProvider = DoubleCheck.provider<datastore.SearchFilterStore>(SingletonProvider(this, 117))
      ruleSearchEngineProvider = DoubleCheck.provider<app.search.SearchSourceManager>(SingletonProvider(this, 118))
      ruleSourceRepositoryProvider = DoubleCheck.provider<app.repository.WatchRoomRepository>(SingletonProvider(this, 119))
      titleDetailRepositoryProvider = DoubleCheck.provider<app.coroutine3.VideoDetailRepository>(SingletonProvider(this, 120))
      titleDetailLayoutProvider = DoubleCheck.provider<app.coroutine3.DetailTitleUpdater>(SingletonProvider(this, 121))
      videoDetailRepositoryProvider = DoubleCheck.provider<app.repository.PageRepository>(SingletonProvider(this, 122))
      videoDetailCacheProvider = DoubleCheck.provider<cache.VideoDetailCache>(SingletonProvider(this, 123))
      playUrlResolverProvider = DoubleCheck.provider<app.episode.PlayUrlResolver>(SingletonProvider(this, 124))
      episodeTicketRepositoryProvider = DoubleCheck.provider<app.auth.ticket.EpisodeTicketRepository>(SingletonProvider(this, 125))
      downloadTaskRepositoryProvider = DoubleCheck.provider<app.repository.DownloadRepository>(SingletonProvider(this, 126))
      offlineDownloaderProvider = DoubleCheck.provider<app.download2.OfflineDownloader>(SingletonProvider(this, 127))
      networkStateRepositoryProvider = DoubleCheck.provider<app.network.state.NetworkStateRepository>(SingletonProvider(this, 128))
      connectivityObserverProvider = DoubleCheck.provider<app.network.state.ConnectivityObserver>(SingletonProvider(this, 129))
      playUrlServiceProvider = DoubleCheck.provider<app.episode.PlayResolver>(SingletonProvider(this, 130))
      // Id 131, the client that playUrlConfig and the danmaku downloader use. It is cached
      // separately from id 24.
      okHttpClient131Provider = DoubleCheck.provider<okhttp3.OkHttpClient>(SingletonProvider(this, 131))
      downloadFileResolverProvider = DoubleCheck.provider<app.download2.DownloadFileStore>(SingletonProvider(this, 132))
      playbackHistoryRepositoryProvider = DoubleCheck.provider<app.repository.PlaybackHistoryRepository>(SingletonProvider(this, 133))
      userScopeProviderProvider = DoubleCheck.provider<app.history.sync.UserScopeProvider>(SingletonProvider(this, 134))
      syncStateStoreProvider = DoubleCheck.provider<app.history.sync.SyncStateStore>(SingletonProvider(this, 135))
      titleHistoryStoreProvider = DoubleCheck.provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore>(SingletonProvider(this, 136))
      seltaNoScriptManagerProvider = DoubleCheck.provider<app.rules2.SeltaNoScriptManager>(SingletonProvider(this, 137))
      tellaToRepositoryProvider = DoubleCheck.provider<app.repository.TellaToRepository>(SingletonProvider(this, 138))
      watchProgressRepositoryProvider = DoubleCheck.provider<app.repository.VideoInteractionRepository>(SingletonProvider(this, 139))
      tellaToRecommendCacheProvider = DoubleCheck.provider<app.datastore.TellaToRecommendCache>(SingletonProvider(this, 140))
      playerFactoryProvider = DoubleCheck.provider<playerkit.PlayerFactory>(SingletonProvider(this, 141))
      playbackSpeedStoreProvider = DoubleCheck.provider<app.playback4.PlaybackSpeedStore>(SingletonProvider(this, 142))
      playbackPreferenceStoreProvider = DoubleCheck.provider<app.playback3.PlaybackPreferenceStore>(SingletonProvider(this, 143))
      membershipRepositoryProvider = DoubleCheck.provider<app.membership.MembershipRepository>(SingletonProvider(this, 144))
      membershipDataSourceProvider = DoubleCheck.provider<app.membership.MembershipDataSource>(SingletonProvider(this, 145))
      membershipLocalCacheProvider = DoubleCheck.provider<membership.MembershipLocalCache>(SingletonProvider(this, 146))
      historySyncCoordinatorProvider = DoubleCheck.provider<app.history.sync.HistorySyncCoordinator>(SingletonProvider(this, 147))
      videoRepositoryProvider = DoubleCheck.provider<app.repository.VideoRepository>(SingletonProvider(this, 148))
      recommendRepositoryProvider = DoubleCheck.provider<recommend.RecommendRepository>(SingletonProvider(this, 149))
      recommendSessionCacheProvider = DoubleCheck.provider<recommend.RecommendSessionCache>(SingletonProvider(this, 150))
      downloadStatsRepositoryProvider = DoubleCheck.provider<app.repository.DownloadStatsRepository>(SingletonProvider(this, 151))
      rankingRepositoryProvider = DoubleCheck.provider<app.repository.FilterRepository>(SingletonProvider(this, 152))
      taskQueueProvider = DoubleCheck.provider<app.queue.TaskQueue>(SingletonProvider(this, 153))
      taskCenterControllerProvider = DoubleCheck.provider<app.source.TaskProgressProvider>(SingletonProvider(this, 154))
      taskCenterRepositoryProvider = DoubleCheck.provider<app.repository.TaskCenterRepository>(SingletonProvider(this, 155))
      // Id 156, a second TaskQueue cache, separate from id 153 above.
      uiEventBusProvider = DoubleCheck.provider<app.queue.TaskQueue>(SingletonProvider(this, 156))
      channelHomeRepositoryProvider = DoubleCheck.provider<app.home3.HomeChannelSync>(SingletonProvider(this, 157))
      channelRepositoryProvider = DoubleCheck.provider<app.repository.ChannelRepository>(SingletonProvider(this, 158))
      channelPreferencesStoreProvider = DoubleCheck.provider<app.datastore.ChannelPreferencesStore>(SingletonProvider(this, 159))
      homeFeedControllerProvider = DoubleCheck.provider<homefeed.HomeFeedController>(SingletonProvider(this, 160))
      homeFeedRepositoryProvider = DoubleCheck.provider<app.repository.HomeFeedRepository>(SingletonProvider(this, 161))
      homeFeedStoreProvider = DoubleCheck.provider<datastore.HomeFeedStore>(SingletonProvider(this, 162))
      homeFeedCacheProvider = DoubleCheck.provider<homefeed.HomeFeedCache>(SingletonProvider(this, 163))
      consentGateProvider = DoubleCheck.provider<app.consent.ConsentHolder>(SingletonProvider(this, 164))
      adPlacementControllerProvider = DoubleCheck.provider<app.ads2.SearchBannerHolder>(SingletonProvider(this, 165))
      adPlacementRegistryProvider = DoubleCheck.provider<ads2.AdPlacementRegistry>(SingletonProvider(this, 166))
      titleSearchCoordinatorProvider = DoubleCheck.provider<app.deeplink.DeepLinkHandler>(SingletonProvider(this, 167))
      suggestionSourceProvider = DoubleCheck.provider<app.banner2.ChannelActionNavigator>(SingletonProvider(this, 168))
      suggestionRepositoryProvider = DoubleCheck.provider<app.banner2.RichTextFetcher>(SingletonProvider(this, 169))
      suggestionApiRepositoryProvider = DoubleCheck.provider<app.repository.VideoDetailRepository>(SingletonProvider(this, 170))
      searchPreferencesProvider = DoubleCheck.provider<app.navigation2.ConsumedTokenStore>(SingletonProvider(this, 171))
      titleSearchRunnerProvider = DoubleCheck.provider<app.deeplink.TitleLauncher>(SingletonProvider(this, 172))
      titleSearcherProvider = DoubleCheck.provider<app.search2.TitleSearcher>(SingletonProvider(this, 173))
      searchHistoryRepositoryProvider = DoubleCheck.provider<repository.SearchHistoryRepository>(SingletonProvider(this, 174))
      pageRepositoryProvider = DoubleCheck.provider<app.repository.ContentRepository>(SingletonProvider(this, 175))
      appConfigRepositoryProvider = DoubleCheck.provider<app.coroutines.continuations.DeviceMgmtRepo>(SingletonProvider(this, 176))
      downloadStatsObserverProvider = DoubleCheck.provider<app.download2.DownloadRepositoryHolder>(SingletonProvider(this, 177))
      watermarkStoreProvider = DoubleCheck.provider<app.datastore.PlayerConfigStore>(SingletonProvider(this, 178))
      subtitlePreferencesProvider = DoubleCheck.provider<app.preferences.SubtitleController>(SingletonProvider(this, 179))
      authRepositoryProvider = DoubleCheck.provider<app.repository.AuthRepository>(SingletonProvider(this, 180))
      authApiProvider = DoubleCheck.provider<com.pelrarix.bwandroidvideo.core.network.auth.AuthApi>(SingletonProvider(this, 181))
      jalriZaRepositoryProvider = DoubleCheck.provider<app.repository.JalriZaRepository>(SingletonProvider(this, 182))
      historySyncObserverProvider = DoubleCheck.provider<app.history.sync.HistoryRepositoryImpl>(SingletonProvider(this, 183))
      historySyncManagerProvider = DoubleCheck.provider<app.history.sync.HistorySyncManager>(SingletonProvider(this, 184))
      historyRemoteApiProvider = DoubleCheck.provider<app.history.sync.HistoryRemoteSource>(SingletonProvider(this, 185))
      playbackHistoryStoreProvider = DoubleCheck.provider<app.history.sync.PlaybackHistoryStore>(SingletonProvider(this, 186))
      hotSearchControllerProvider = DoubleCheck.provider<catalog.HotSearchController>(SingletonProvider(this, 187))
      hotSearchStoreProvider = DoubleCheck.provider<datastore.HotSearchStore>(SingletonProvider(this, 188))
      accountRepositoryProvider = DoubleCheck.provider<app.membership.MembershipDataSource>(SingletonProvider(this, 189))
      accountSessionObserverProvider = DoubleCheck.provider<app.membership.MembershipViewModel>(SingletonProvider(this, 190))
      messageRepositoryProvider = DoubleCheck.provider<app.repository.MessageRepository>(SingletonProvider(this, 191))
      messageCenterProvider = DoubleCheck.provider<summary.MessageSyncer>(SingletonProvider(this, 192))
      messageReadStoreProvider = DoubleCheck.provider<messages.MessageReadStore>(SingletonProvider(this, 193))
      episodeRepositoryProvider = DoubleCheck.provider<app.repository.TitleRepository>(SingletonProvider(this, 194))
      titleResolverProvider = DoubleCheck.provider<app.search2.TitleRepository>(SingletonProvider(this, 195))
      userDynamicRepositoryProvider = DoubleCheck.provider<app.repository.UserDynamicRepository>(SingletonProvider(this, 196))
      danmakuRepositoryProvider = DoubleCheck.provider<app.repository.DanmakuRepository>(SingletonProvider(this, 197))
      videoInteractionRepositoryProvider = DoubleCheck.provider<app.repository.VideoInteractionRepository>(SingletonProvider(this, 198))
      orderRepositoryProvider = DoubleCheck.provider<app.repository.OrderRepository>(SingletonProvider(this, 199))
      inviteRepoProvider = DoubleCheck.provider<app.repository.InviteRepo>(SingletonProvider(this, 200))
      searchHistoryStoreProvider = DoubleCheck.provider<app.datastore.SearchHistoryStore>(SingletonProvider(this, 201))
      downloadSettingsRepositoryProvider = DoubleCheck.provider<app.settings.download.DownloadSettingsRepository>(SingletonProvider(this, 202))
      playbackErrorRepositoryProvider = DoubleCheck.provider<app.playback.error.PlaybackErrorRepository>(SingletonProvider(this, 203))
      playbackErrorStoreProvider = DoubleCheck.provider<app.playback.error.PlaybackErrorStore>(SingletonProvider(this, 204))
      dravoVexCheckerProvider = DoubleCheck.provider<ads.loader.DravoVexChecker>(SingletonProvider(this, 205))
      sourceRefProvider = DoubleCheck.provider<app.source.SourceRef>(SingletonProvider(this, 206))
      rewardSyncObserverProvider = DoubleCheck.provider<app.reward.RewardSyncObserver>(SingletonProvider(this, 207))
      reportStorageProvider = DoubleCheck.provider<app.reward.ReportStorage>(SingletonProvider(this, 208))
      safeApiRepoProvider = DoubleCheck.provider<app.repository.SafeApiRepo>(SingletonProvider(this, 209))
      passUntilStoreProvider = DoubleCheck.provider<app.reward.gate.PassUntilStore>(SingletonProvider(this, 210))
      commentRepositoryProvider = DoubleCheck.provider<app.repository.CommentRepository>(SingletonProvider(this, 211))
      reviewRepositoryProvider = DoubleCheck.provider<review.ReviewRepository>(SingletonProvider(this, 212))
      reviewRemoteSourceProvider = DoubleCheck.provider<review.ReviewRemoteSource>(SingletonProvider(this, 213))
      reviewApiProvider = DoubleCheck.provider<com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi>(SingletonProvider(this, 214))
      reviewLocalStoreProvider = DoubleCheck.provider<review.ReviewLocalStore>(SingletonProvider(this, 215))
      reviewSourceAdapterProvider = DoubleCheck.provider<review.ReviewSourceAdapter>(SingletonProvider(this, 216))
      playerIntegrityProvider = DoubleCheck.provider<app.playback.error.PlayerIntegrity>(SingletonProvider(this, 217))
      skipConfigStoreProvider = DoubleCheck.provider<app.player.skip.SkipConfigStore>(SingletonProvider(this, 218))
      watchTimeReporterProvider = DoubleCheck.provider<watchtime.WatchTimeReporter>(SingletonProvider(this, 219))
      watchRepositoryProvider = DoubleCheck.provider<watch.WatchRepository>(SingletonProvider(this, 220))
      watchTimeLedgerProvider = DoubleCheck.provider<app.watchtime.WatchTimeLedger>(SingletonProvider(this, 221))
      watchRoomRepository3Provider = DoubleCheck.provider<app.repository.WatchRoomRepository2>(SingletonProvider(this, 222))
      wsRoomEngineProvider = DoubleCheck.provider<app.mivilor.WsRoomEngine>(SingletonProvider(this, 223))
      wsMessageEncoderProvider = DoubleCheck.provider<app.mivilor.WsMessageEncoder>(SingletonProvider(this, 224))
      episodeTicketSourceProvider = DoubleCheck.provider<app.auth.ticket.EpisodeTicketSource>(SingletonProvider(this, 225))
      videoRepository2Provider = DoubleCheck.provider<app.repository.FilterRepository>(SingletonProvider(this, 226))
      safeApiRepo2Provider = DoubleCheck.provider<app.repository.JalriZaRepository>(SingletonProvider(this, 227))
      messageStoreProvider = DoubleCheck.provider<app.datastore.JalriZaHomeSnapshotStore>(SingletonProvider(this, 228))
      appSupportProvider = DoubleCheck.provider<jalriza.HomeSnapshotRepository>(SingletonProvider(this, 229))
      adTestUiProvider = DoubleCheck.provider<catalog.AdTestUi>(SingletonProvider(this, 230))
      titleSearchCache2Provider = DoubleCheck.provider<catalog.TitleSearchCache2>(SingletonProvider(this, 231))
      watchHistoryRepository3Provider = DoubleCheck.provider<app.repository.WatchHistoryRepository>(SingletonProvider(this, 232))
      apiProviderProvider = DoubleCheck.provider<app.repository.ApiProvider>(SingletonProvider(this, 233))
      watchBatchSenderProvider = DoubleCheck.provider<app.tellato.WatchBatchSender>(SingletonProvider(this, 234))
      watchEventRepositoryProvider = DoubleCheck.provider<app.tellato.detail.WatchEventRepository>(SingletonProvider(this, 235))
      // The last id, 236. The field is declared well before many whose ids are lower.
      splashAdControllerProvider = DoubleCheck.provider<app.common.async.SplashAdController>(SingletonProvider(this, 236))
    }

    /** Fills App's @Inject fields from this component's bindings (the first ones built). */
    private fun injectApp2(instance: App): App {
      // Each assignment calls get(), so the binding is built here if nothing built it earlier,
      // together with whatever its own construction resolves. The line order below is therefore
      // the order in which these twenty-four objects are first created at app start.
      instance.sessionStore = userPrefsStoreProvider.get()
      instance.authInterceptor = authInterceptorProvider.get()
      instance.appearancePrefs = appearancePreferencesProvider.get()
      instance.playbackKernelStore = kernelPreferencesProvider.get()
      // The router of id 5 is resolved right after its preferences of id 4.
      instance.playbackKernelManager = kernelRouterProvider.get()
      instance.analyticsInitializer = analyticsInitializerProvider.get()
      instance.adSdkInitializer = adSdkInitializerProvider.get()
      // App's rewardAdSdkSetup field receives the AdSdkInstaller of id 14.
      instance.rewardAdSdkSetup = adSdkLauncherProvider.get()
      // Goes through an alias; the object is the SessionSyncer of id 29.
      instance.serviceOriginCoordinator = serviceOriginCoordinatorProvider.get()
      // App's securitySessionManager field is filled with the HandshakeClient of id 34.
      instance.securitySessionManager = handshakeClientProvider.get()
      // Through an alias, App's externalSourceStartup field receives the RuleModeStore of id 94.
      instance.externalSourceStartup = ruleModeStoreProvider.get()
      // Through an alias, App's sessionBroadcaster field receives the ActivityNavigator of id 2.
      instance.sessionBroadcaster = sessionBroadcasterProvider.get()
      // Resolving this binding builds CalteLixRemoteSource, CalteLixStore, the tracker and the
      // context holder during injection.
      instance.appTabConfigManager = appTabConfigManagerProvider.get()
      // Through an alias, App's detailLayoutBundles field receives the LayoutRepository of id 99,
      // not the DetailLayoutRepository of id 100.
      instance.detailLayoutBundles = layoutRepositoryProvider.get()
      // App's profileLayouts field receives the ProfileLayoutLoader of id 104 through its alias.
      instance.profileLayouts = profileLayoutLoaderBindingProvider.get()
      // Builds RemoteConfigSource and reads the PlayerConfigStore as part of this first get().
      instance.playerWatermarkRepository = watermarkRepositoryProvider.get()
      instance.coldStartInterstitialTrigger = coldStartInterstitialTriggerProvider.get()
      // App's devicePresence field receives the LoginLifecycleObserver of id 79.
      instance.devicePresence = loginLifecycleObserverProvider.get()
      instance.downloadForegroundResumer = downloadForegroundResumerProvider.get()
      instance.downloadScreenAwake = downloadScreenAwakeControllerProvider.get()
      instance.rewardReports = rewardSyncObserverProvider.get()
      instance.proxyGate = proxyGateProvider.get()
      instance.attestationChecker = attestationCheckerProvider.get()
      // App's historySync field receives the HistorySyncManager of id 184.
      instance.historySync = historySyncManagerProvider.get()
      // Returns the instance it was given; injectApp discards the result.
      return instance
    }

    /** A scoped binding: [create] runs once, on the first get(). */
    private inline fun <T> binding(crossinline create: () -> T): Provider<T> =
        DoubleCheck.provider<T>(object : Provider<T> {
          // create runs inside this anonymous Provider rather than in the caller's body, which is
          // why the parameter must be crossinline. Each call site still gets its own DoubleCheck
          // and cache.
          override fun get(): T = create()
        })

    /**
     * The only path from App into the field setup; it fills the fields and returns nothing.
     */
    override fun injectApp(app: App) {
      injectApp2(app)
    }

    /**
     * Returns an empty set, meaning no binding contributes a value for this flag.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * A new builder per call; it needs a SavedStateHandleHolder before build().
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(this)

    /**
     * A new builder per call; it needs the Service before build().
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceCBuilder(this)

    /**
     * The overrides from here on resolve their binding on every call. For cached bindings repeated
     * calls return one instance, while overrides that call a constructor directly return a new
     * object each time.
     */
    override fun bannerPreviewCache(): files.PreviewFileCache = previewFileCacheProvider.get()

    /**
     * Id 70, the AdEventStorage.
     */
    override fun adEventPendingStore(): ad.event.AdEventStorage = adEventQueueProvider.get()

    /**
     * Returns the HistorySyncCoordinator of id 147 typed as HistoryManager.
     */
    override fun historyRecordCommitter(): app.history.sync.HistoryManager = historySyncCoordinatorProvider.get()

    /**
     * Id 124; the same instance as the defaultEpisodeTicketResolverProvider alias.
     */
    override fun episodeTicketResolver(): app.episode.PlayUrlResolver = playUrlResolverProvider.get()

    /** Unscoped: a new resolver over the shared play-URL resolver on each call. */
    override fun downloadPreparer(): app.download.select.DownloadResolver =
      app.download.select.DownloadResolver(playUrlResolverProvider.get(), ruleRegistryProvider.get())

    /** Unscoped, like the presenters of the activity component. */
    override fun tellaToDownloadPresenter(): app.tellato.download.TellaToDownloadPresenter =
      app.tellato.download.TellaToDownloadPresenter(downloadTaskRepositoryProvider.get(), videoDetailRepositoryProvider.get(), downloadPreparer())

    /**
     * Id 130. The same Provider is also handed out unresolved by defaultVideoParseService,
     * downloadSourceProvider and getSourceSelectorProvider, so every path shares one PlayResolver.
     */
    override fun videoParseService(): app.episode.PlayResolver = playUrlServiceProvider.get()

    /**
     * Id 107, a LoginController. sharePosterPresenter() calls this, so each new presenter gets the
     * same cached controller.
     */
    override fun taskShareReporter(): login.LoginController = loginSyncObserverProvider.get()

    /** Unscoped: a new presenter over the share-link repository and the share reporter on each call. */
    override fun sharePosterPresenter(): app.sharepost.SharePosterPresenter =
      app.sharepost.SharePosterPresenter(app.coroutine2.ShareLinkRepository(apiServiceProvider.get(), serviceProviderBindingProvider.get()), taskShareReporter())

    /** Scoped, as it keeps the third-party config once fetched; third-party danmaku URLs go through the plain client (binding 131). */
    internal val thirdDanmakuRepositoryProvider: Provider<app.danmaku.repository.ThirdDanmakuRepository> = binding {
      // Created inside the cached lambda, so one HttpDownloader over client 131 serves every fetch
      // made by the single repository instance.
      val downloader = app.download2.HttpDownloader(okHttpClient131Provider.get())
      // The repository receives an anonymous DanmakuFetcher rather than the downloader itself, so
      // it depends only on a fetch(url) that returns the body as a String.
      app.danmaku.repository.ThirdDanmakuRepository(serviceProviderFactoryProvider.get(), apiServiceProvider.get(), object : app.danmaku.repository.DanmakuFetcher {
        // Passes an empty map as the second argument on every call. Nothing here catches a failure
        // from fetchBody, so it reaches the repository's caller.
        override suspend fun fetch(url: String): String = downloader.fetchBody(url, emptyMap())
      })
    }

    /**
     * Returns the one cached repository built above.
     */
    override fun thirdDanmakuRepository(): app.danmaku.repository.ThirdDanmakuRepository = thirdDanmakuRepositoryProvider.get()

    /** The play-URL parser binding, unresolved: the recommend presenter and fragment get one each. */
    internal fun defaultVideoParseService(): Provider<app.episode.PlayResolver> = playUrlServiceProvider

    /** Unscoped: each screen attaches its own coordinator (activity, player, overlay, scope). */
    override fun downloadPanelCoordinator(): app.download.ui.EpisodeDownloadController =
      app.download.ui.EpisodeDownloadController(videoDetailRepositoryProvider.get(), downloadTaskRepositoryProvider.get(), downloadStatsRepositoryProvider.get(), downloadPreparer())

    /**
     * Id 197.
     */
    override fun danmakuRepository(): app.repository.DanmakuRepository = danmakuRepositoryProvider.get()

    /**
     * Id 103; the detailLayoutDebugStoreProvider alias gives the same PreviewLayoutStore.
     */
    override fun detailLayoutDebug(): app.datastore.PreviewLayoutStore = previewLayoutStoreProvider.get()

    /**
     * This and playbackKernelManager() both resolve id 5, so either name yields the same router.
     */
    override fun kernelManager(): app.player.kernel.KernelRouter = kernelRouterProvider.get()

    override fun playbackKernelManager(): app.player.kernel.KernelRouter = kernelRouterProvider.get()

    /**
     * This and playbackKernelStore() both resolve id 4.
     */
    override fun kernelStore(): app.player.kernel.KernelPreferences = kernelPreferencesProvider.get()

    override fun playbackKernelStore(): app.player.kernel.KernelPreferences = kernelPreferencesProvider.get()

    /**
     * Id 81; the loginStateProviderImplProvider alias points at the same Provider.
     */
    override fun loginState(): flow.continuation.LoginState = loginStateProvider.get()

    /**
     * Id 137.
     */
    override fun seltaNo(): app.rules2.SeltaNoScriptManager = seltaNoScriptManagerProvider.get()

    /**
     * Id 95.
     */
    override fun ruleMode(): app.rules.RuleSyncManager = ruleModeManagerProvider.get()

    /**
     * The cached WatermarkRepository that App's playerWatermarkRepository field also holds.
     */
    override fun playerWatermarkRepository(): watermark.WatermarkRepository = watermarkRepositoryProvider.get()

    /**
     * Returns app.coroutine3.VideoDetailRepository, id 120, a different type from
     * app.repository.VideoDetailRepository.
     */
    override fun detailSource(): app.coroutine3.VideoDetailRepository = titleDetailRepositoryProvider.get()

    /**
     * Returns app.repository.DownloadRepository, id 126, not the download2 type of id 72.
     */
    override fun downloads(): app.repository.DownloadRepository = downloadTaskRepositoryProvider.get()

    /**
     * Id 118.
     */
    override fun searchSources(): app.search.SearchSourceManager = ruleSearchEngineProvider.get()

    /**
     * Returns the cached AdPromoRepository typed as PromoRepository.
     */
    override fun adPromo(): app.player.source.PromoRepository = promoRepositoryProvider.get()

    /**
     * Returns UserDynamicRepository, id 196, not the UserDetailRepository that
     * userDetailRepositoryProvider gives.
     */
    override fun userDetail(): app.repository.UserDynamicRepository = userDynamicRepositoryProvider.get()

    /**
     * Returns the AudioController binding.
     */
    override fun playerPipStore(): player.AudioController = playerPipStoreProvider.get()

    /**
     * Returns the cached KernelController; the first call also builds the AudioController.
     */
    override fun playbackSettingsCommitter(): app.kernel.control.KernelController = playbackSettingsCommitterProvider.get()

    /**
     * This and sessionStore() both return the user prefs store of id 0.
     */
    override fun session(): app.datastore.UserPrefsStore = userPrefsStoreProvider.get()

    override fun sessionStore(): app.datastore.UserPrefsStore = userPrefsStoreProvider.get()

    /**
     * Returns PageRepository, id 122.
     */
    override fun videoDetail(): app.repository.PageRepository = videoDetailRepositoryProvider.get()

    /**
     * Id 133, a PlaybackHistoryRepository.
     */
    override fun watchHistory(): app.repository.PlaybackHistoryRepository =
        playbackHistoryRepositoryProvider.get()

    /**
     * registry() reads ruleEngineGatewayProvider (id 113, a RuleRegistry), while external() reads
     * ruleRegistryProvider (id 111, a RuleModeGate); the field names and types are crossed.
     */
    override fun registry(): app.log.RuleRegistry = ruleEngineGatewayProvider.get()

    /**
     * Id 111.
     */
    override fun external(): app.rulemode.RuleModeGate = ruleRegistryProvider.get()

    /**
     * Goes through the alias to channelHomeRepositoryProvider, id 157.
     */
    override fun channelConfigRepository(): app.home3.HomeChannelSync = homeChannelSyncBindingProvider.get()

    /**
     * Cached, so every call returns one view model.
     */
    override fun seriesRecommendPresenter(): app.player2.TellaToSeriesRecommendViewModel =
        tellaToSeriesRecommendViewModelBindingProvider.get()

    /**
     * Id 138.
     */
    override fun tellaTo(): app.repository.TellaToRepository = tellaToRepositoryProvider.get()

    /**
     * Returns the cached EpisodeFeedUseCase; the first call builds its chain.
     */
    override fun tellaToDetailFeedRepository(): app.tellato.detail.EpisodeFeedUseCase =
        episodeFeedUseCaseBindingProvider.get()

    /**
     * Id 104 through its alias.
     */
    override fun profileLayout(): app.profile2.ProfileLayoutLoader = profileLayoutLoaderBindingProvider.get()

    /** Builds the retained component of one activity, from the holder of its saved state. */
    private class ActivityRetainedCBuilder(
      private val singletonCImpl: SingletonCImpl,
    ) : ActivityRetainedComponentBuilder {
      // Null until the setter runs; build() refuses to proceed without it.
      private var savedStateHandleHolder: SavedStateHandleHolder? = null

      // Rejects null with NullPointerException; a second call replaces the holder.
      override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
        return this
      }

      // Throws IllegalStateException if the holder was never set. Each successful build() makes a
      // new ActivityRetainedCImpl over this singleton component.
      override fun build(): ActivityRetainedComponent {
        checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
        return ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder!!)
      }
    }

    /** Builds the component of one service; DownloadForegroundService is the only one. */
    private class ServiceCBuilder(
      private val singletonCImpl: SingletonCImpl,
    ) : ServiceComponentBuilder {
      /**
       * Null until the setter runs.
       */
      private var service: Service? = null

      /**
       * Rejects null; a second call replaces the service.
       */
      override fun service(service: Service): ServiceComponentBuilder {
        this.service = Preconditions.checkNotNull(service)
        return this
      }

      /**
       * Throws IllegalStateException if no service was set; each build() makes a new
       * ServiceComponentImpl.
       */
      override fun build(): ServiceComponent {
        checkNotNull(service) { "${Service::class.java.canonicalName} must be set" }
        return ServiceComponentImpl(singletonCImpl, service!!)
      }
    }

    /**
     * Each function takes the component as a parameter. Most return a stored Provider without
     * calling get(), leaving the first resolution to the caller. Those that return a plain object,
     * such as the DAOs and the unscoped factories, resolve or construct on every call.
     */
    companion object {
      internal fun getAdManagerProvider(component: SingletonCImpl): Provider<ads.loader.AdPresenter> = component.adManagerProvider
      internal fun getDetailLayoutDebugStoreProvider(component: SingletonCImpl): Provider<app.datastore.PreviewLayoutStore> = component.detailLayoutDebugStoreProvider
      internal fun getDownloadSettingsCommitterProvider(component: SingletonCImpl): Provider<app.settings.download.DownloadSettingsRepository> = component.downloadSettingsCommitterProvider
      internal fun getMallRepositoryProvider(component: SingletonCImpl): Provider<app.repository.SafeApiRepo> = component.mallRepositoryProvider
      internal fun getRewardReportCommitterProvider(component: SingletonCImpl): Provider<app.reward.RewardSyncObserver> = component.rewardReportCommitterProvider
      internal fun getSourceRepositoryProvider(component: SingletonCImpl): Provider<app.repository.UserDetailRepository> = component.sourceRepositoryProvider
      internal fun getStorageRepositoryProvider(component: SingletonCImpl): Provider<app.repository.DownloadStatsRepository> = component.storageRepositoryProvider
      internal fun getVideoDetailMemoryCacheProvider(component: SingletonCImpl): Provider<cache.VideoDetailCache> = component.videoDetailMemoryCacheProvider
      internal fun getWatchHistoryRepositoryProvider(component: SingletonCImpl): Provider<app.repository.PlaybackHistoryRepository> = component.watchHistoryRepositoryProvider
      internal fun getWatchHistorySyncerProvider(component: SingletonCImpl): Provider<app.history.sync.HistorySyncManager> = component.watchHistorySyncerProvider
      internal fun getRatingHelperProvider(component: SingletonCImpl): Provider<app.repository.PageRepository> = component.ratingHelperProvider
      internal fun getHelpFeedbackRepositoryProvider(component: SingletonCImpl): Provider<app.repository.HelpFeedbackRepository> = component.helpFeedbackRepositoryProvider
      internal fun getComingSoonRepositoryProvider(component: SingletonCImpl): Provider<app.repository.ContentRepository> = component.comingSoonRepositoryProvider
      internal fun getChannelConfigRepositoryProvider(component: SingletonCImpl): Provider<app.home3.HomeChannelSync> = component.channelConfigRepositoryProvider
      internal fun getSessionBroadcasterProvider(component: SingletonCImpl): Provider<app.net.ActivityNavigator> = component.sessionBroadcasterProvider
      /**
       * This and applicationContextModule(component) further down return the same module.
       */
      internal fun getApplicationContextModule(component: SingletonCImpl): ApplicationContextModule = component.applicationContextModule
      internal fun getServiceOriginCoordinatorProvider(component: SingletonCImpl): Provider<app.session2.SessionSyncer> = component.serviceOriginCoordinatorProvider
      internal fun getRoomInviteClipboardWatcherProvider(component: SingletonCImpl): Provider<app.room2.RoomInput> = component.roomInviteClipboardWatcherProvider
      internal fun getRoomInviteRecallControllerProvider(component: SingletonCImpl): Provider<app.room2.RecallDependencies> = component.roomInviteRecallControllerProvider
      /**
       * Shares its name with the property comingSoonRepositoryProvider aliases; returns the
       * ContentRepository of id 175.
       */
      internal fun pageRepositoryProvider(component: SingletonCImpl): Provider<app.repository.ContentRepository> = component.pageRepositoryProvider
      internal fun getRuleModeStoreProvider(component: SingletonCImpl): Provider<app.rulemode.RuleModeStore> = component.ruleModeStoreProvider
      /**
       * Id 124.
       */
      internal fun getDefaultEpisodeTicketResolverProvider(component: SingletonCImpl): Provider<app.episode.PlayUrlResolver> = component.defaultEpisodeTicketResolverProvider
      internal fun getWatchHeartbeatReporterProvider(component: SingletonCImpl): Provider<app.repository.WatchHistoryRepository> = component.watchHeartbeatReporterProvider
      internal fun getPrivacyConsentManagerProvider(component: SingletonCImpl): Provider<app.common.ContextHolder> = component.privacyConsentManagerProvider
      internal fun getPlayBrideRexPassStoreProvider(component: SingletonCImpl): Provider<app.reward.gate.PassUntilStore> = component.playBrideRexPassStoreProvider
      internal fun getAppTabConfigStoreProvider(component: SingletonCImpl): Provider<app.caltelix.CalteLixRepository> = component.appTabConfigStoreProvider
      internal fun getAboutRepositoryProvider(component: SingletonCImpl): Provider<app.repository.ApiRepository> = component.aboutRepositoryProvider
      internal fun getUserDetailRepositoryProvider(component: SingletonCImpl): Provider<app.repository.UserDetailRepository> = component.userDetailRepositoryProvider
      internal fun getTitleSearchRepositoryProvider(component: SingletonCImpl): Provider<app.search.SearchSourceManager> = component.titleSearchRepositoryProvider
      internal fun getExternalSourceProvider(component: SingletonCImpl): Provider<app.rulemode.RuleModeGate> = component.externalSourceProvider
      internal fun getPlaylistSquareRepositoryProvider(component: SingletonCImpl): Provider<app.repository.VideoApiRepository> = component.playlistSquareRepositoryProvider
      internal fun getDownloadPlaybackProgressCommitterProvider(component: SingletonCImpl): Provider<app.download2.DownloadRepositoryHolder> = component.downloadPlaybackProgressCommitterProvider
      internal fun getPlayerPipStoreProvider(component: SingletonCImpl): Provider<player.AudioController> = component.playerPipStoreProvider
      internal fun getPlaybackSettingsCommitterProvider(component: SingletonCImpl): Provider<app.kernel.control.KernelController> = component.playbackSettingsCommitterProvider
      /**
       * Returns the TaskQueue of id 153, not the one of id 156.
       */
      internal fun getStartupOverlaySchedulerProvider(component: SingletonCImpl): Provider<app.queue.TaskQueue> = component.taskQueueProvider
      /**
       * Returns the ConsentHolder of id 164.
       */
      internal fun getPrivacyConsentGateProvider(component: SingletonCImpl): Provider<app.consent.ConsentHolder> = component.consentGateProvider
      /**
       * Returns the PersistenceClient of id 8, the same Provider as
       * consentManagerProvider(component).
       */
      internal fun getDomainFileClientProvider(component: SingletonCImpl): Provider<app.storage2.PersistenceClient> = component.consentManagerProvider
      internal fun getAdUserPolicyRepositoryProvider(component: SingletonCImpl): Provider<app.dravovex.AdUserPolicyManager> = component.adUserPolicyProvider
      internal fun getMembershipPurchaseExecutorProvider(component: SingletonCImpl): Provider<app.membership.MembershipViewModel> = component.membershipPurchaseExecutorProvider
      /**
       * Returns the HistoryRepositoryImpl of id 183.
       */
      internal fun getAppHistoryDeleteCommitterProvider(component: SingletonCImpl): Provider<app.history.sync.HistoryRepositoryImpl> = component.historySyncObserverProvider
      /**
       * Returns the DeviceMgmtRepo of id 176.
       */
      internal fun getDeviceManagementRepositoryImplProvider(component: SingletonCImpl): Provider<app.coroutines.continuations.DeviceMgmtRepo> = component.appConfigRepositoryProvider
      internal fun getPromoRepositoryProvider(component: SingletonCImpl): Provider<app.player.source.AdPromoRepository> = component.promoRepositoryProvider
      /**
       * Returns the ReviewSourceAdapter of id 216.
       */
      internal fun getReviewInteractionRepositoryProvider(component: SingletonCImpl): Provider<review.ReviewSourceAdapter> = component.reviewSourceAdapterProvider
      internal fun getAppExitControllerProvider(component: SingletonCImpl): Provider<appexit.AppExitController> = component.appExitControllerProvider
      internal fun getHomeFirstContentSignalProvider(component: SingletonCImpl): Provider<splash.FirstFrameController> = component.homeFirstContentSignalProvider
      internal fun getAppUpdateCoordinatorProvider(component: SingletonCImpl): Provider<app.about.UpdateChecker> = component.appUpdateCoordinatorProvider
      internal fun getColdStartInterstitialManagerProvider(component: SingletonCImpl): Provider<ads.loader.ColdStartInterstitialTrigger> = component.coldStartInterstitialManagerProvider
      internal fun getDeepLinkCoordinatorProvider(component: SingletonCImpl): Provider<app.deeplink.DeepLinkHandler> = component.deepLinkCoordinatorProvider
      internal fun getAppRouteDispatcherProvider(component: SingletonCImpl): Provider<app.banner2.ChannelActionNavigator> = component.appRouteDispatcherProvider
      internal fun getCalendarRepositoryProvider(component: SingletonCImpl): Provider<app.repository.HomeFeedRepository> = component.calendarRepositoryProvider
      internal fun getCollectionRepositoryProvider(component: SingletonCImpl): Provider<app.repository.MyCollectionRepository> = component.collectionRepositoryProvider
      internal fun getCollectionStoreProvider(component: SingletonCImpl): Provider<app.repository.RewardPoller> = component.collectionStoreProvider
      internal fun getProfileEditRepositoryProvider(component: SingletonCImpl): Provider<app.repository.RemoteCallRepository> = component.profileEditRepositoryProvider
      internal fun getHomeRepositoryProvider(component: SingletonCImpl): Provider<app.repository.ChannelRepository> = component.homeRepositoryProvider
      /**
       * Same module as getApplicationContextModule.
       */
      internal fun applicationContextModule(component: SingletonCImpl): ApplicationContextModule =
          component.applicationContextModule

      /**
       * Resolves the cached database, then asks it for a DAO on every call.
       * checkNotNullFromProvides throws NullPointerException if it returns null.
       */
      internal fun downloadDao(component: SingletonCImpl): DownloadDao =
          Preconditions.checkNotNullFromProvides(component.appDatabaseProvider.get().downloadDao())

      /**
       * Same pattern as downloadDao: one database, a DAO request per call, and a
       * NullPointerException on null.
       */
      internal fun playbackHistoryDao(component: SingletonCImpl): PlaybackHistoryDao =
          Preconditions.checkNotNullFromProvides(component.appDatabaseProvider.get().playbackHistoryDao())

      /** The history API client, one for the component. */
      internal fun historyRemoteSource(component: SingletonCImpl): app.history.sync.HistoryRemoteSource =
          component.historyRemoteApiProvider.get()

      /** Unscoped: each call opens a new handle on the same pending-ops DataStore. */
      internal fun pendingOpsStore(component: SingletonCImpl): app.history.sync.PendingOpsStore =
          app.history.sync.PendingOpsStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      /** Unscoped: the failure texts of play auth, read from the application context. */
      internal fun playAuthConfig(component: SingletonCImpl): app.playauth2.ErrorTextSource =
          app.playauth2.ContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))

      /** Unscoped: the parse fetcher over the 8-second client of binding 131. */
      internal fun playUrlConfig(component: SingletonCImpl): app.episode.HttpFetcher =
          app.episode.OkHttpFetcher(component.okHttpClient131Provider.get())

      /** The play-URL parser (binding 130) handed out unresolved to the offline downloader. */
      internal fun downloadSourceProvider(component: SingletonCImpl): Provider<app.episode.PlayResolver> = component.playUrlServiceProvider

      /** Unscoped: a new reward report sender on each call. */
      internal fun rewardReportRepository(component: SingletonCImpl): app.reward.RewardReportRepository =
          app.reward.RewardReportRepository(component.apiServiceProvider.get(), component.deviceInfoProvider.get())

      /**
       * Id 127, handed out unresolved.
       */
      internal fun offlineDownloaderProvider(component: SingletonCImpl): Provider<app.download2.OfflineDownloader> = component.offlineDownloaderProvider
      /**
       * Id 186, handed out unresolved.
       */
      internal fun playbackHistoryStoreProvider(component: SingletonCImpl): Provider<app.history.sync.PlaybackHistoryStore> = component.playbackHistoryStoreProvider

      /** Unscoped: a new uploader on each call. */
      internal fun historyUploader(component: SingletonCImpl): app.history.sync.HistoryUploader =
          app.history.sync.HistoryUploader(historyRemoteSource(component), playbackHistoryDao(component))

      /**
       * Returns the MembershipDataSource of id 189, not the one of id 145 that
       * membershipDataSourceProvider returns.
       */
      internal fun accountRepositoryProvider(component: SingletonCImpl): Provider<app.membership.MembershipDataSource> = component.accountRepositoryProvider
      internal fun actionHeaderInterceptorProvider(component: SingletonCImpl): Provider<app.interceptor.TraceInterceptor> = component.actionHeaderInterceptorProvider
      internal fun actionTrackerProvider(component: SingletonCImpl): Provider<app.interceptor.SampleTracker> = component.actionTrackerProvider
      internal fun adConfigApiProvider(component: SingletonCImpl): Provider<app.ad.AdConfigSource> = component.adConfigApiProvider
      internal fun adConfigSourceProvider(component: SingletonCImpl): Provider<app.ad.NamedAdConfigSource> = component.adConfigSourceProvider
      internal fun adConsentProvider(component: SingletonCImpl): Provider<consent.di.ConsentFeature> = component.adConsentProvider
      internal fun adEventApiProvider(component: SingletonCImpl): Provider<ad.event.AdEventSender> = component.adEventApiProvider
      internal fun adEventQueueProvider(component: SingletonCImpl): Provider<ad.event.AdEventStorage> = component.adEventQueueProvider
      internal fun adEventReporterProvider(component: SingletonCImpl): Provider<ad.event.AdEventReporter> = component.adEventReporterProvider
      internal fun adPresenterProvider(component: SingletonCImpl): Provider<ads.loader.AdPresenter> = component.adPresenterProvider
      internal fun adSdkLauncherProvider(component: SingletonCImpl): Provider<ads.loader.AdSdkInstaller> = component.adSdkLauncherProvider
      internal fun adSlotResolverProvider(component: SingletonCImpl): Provider<ads.loader.AdSlotResolver> = component.adSlotResolverProvider
      internal fun adUserPolicyProvider(component: SingletonCImpl): Provider<app.dravovex.AdUserPolicyManager> = component.adUserPolicyProvider
      internal fun analyticsConsentProvider(component: SingletonCImpl): Provider<app.consent.ConsentHolder> = component.analyticsConsentProvider
      /**
       * Returns the uncached id 11 provider, so each get() by the caller builds the list afresh in
       * SingletonProvider.
       */
      internal fun analyticsInstallersProvider(component: SingletonCImpl): Provider<List<analytics.Initializer>> = component.analyticsInstallersProvider
      internal fun analyticsTrackerProvider(component: SingletonCImpl): Provider<analytics.UmengTracker> = component.analyticsTrackerProvider
      internal fun apiServiceProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.core.network.ApiService> = component.apiServiceProvider
      internal fun appForegroundProvider(component: SingletonCImpl): Provider<app.network.state.ForegroundObserver> = component.appForegroundProvider
      internal fun appSignInterceptorProvider(component: SingletonCImpl): Provider<app.net.SignatureInterceptor> = component.appSignInterceptorProvider
      internal fun appSignatureProvider(component: SingletonCImpl): Provider<app.playauth.AppSignature> = component.appSignatureProvider
      internal fun safeApiRepo2Provider(component: SingletonCImpl): Provider<app.repository.JalriZaRepository> = component.safeApiRepo2Provider
      internal fun appSupportProvider(component: SingletonCImpl): Provider<jalriza.HomeSnapshotRepository> = component.appSupportProvider
      internal fun authApiProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.core.network.auth.AuthApi> = component.authApiProvider
      internal fun authInterceptorProvider(component: SingletonCImpl): Provider<app.net.AuthTokenInterceptor> = component.authInterceptorProvider
      internal fun authRepositoryProvider(component: SingletonCImpl): Provider<app.repository.AuthRepository> = component.authRepositoryProvider
      internal fun builtinAdConfigSourceProvider(component: SingletonCImpl): Provider<app.builtin.BuiltinAdConfigProvider> = component.builtinAdConfigSourceProvider
      internal fun channelPreferencesStoreProvider(component: SingletonCImpl): Provider<app.datastore.ChannelPreferencesStore> = component.channelPreferencesStoreProvider
      internal fun channelRepositoryProvider(component: SingletonCImpl): Provider<app.repository.ChannelRepository> = component.channelRepositoryProvider
      internal fun commonParamsInterceptorProvider(component: SingletonCImpl): Provider<app.net.DeviceInfoInterceptor> = component.commonParamsInterceptorProvider
      internal fun configPreferenceReaderProvider(component: SingletonCImpl): Provider<app.ad.ConfigPreferenceReader> = component.configPreferenceReaderProvider
      internal fun connectivityObserverProvider(component: SingletonCImpl): Provider<app.network.state.ConnectivityObserver> = component.connectivityObserverProvider
      internal fun consentManagerProvider(component: SingletonCImpl): Provider<app.storage2.PersistenceClient> = component.consentManagerProvider
      internal fun consentPreferencesProvider(component: SingletonCImpl): Provider<app.datastore.ConsentPreferences> = component.consentPreferencesProvider
      internal fun consentStorageProvider(component: SingletonCImpl): Provider<app.storage2.Persistence> = component.consentStorageProvider
      internal fun detailLayoutBundleProvider(component: SingletonCImpl): Provider<app.detail.DetailLayoutRepository> = component.detailLayoutBundleProvider
      internal fun detailLayoutManagerProvider(component: SingletonCImpl): Provider<app.detail.LayoutRepository> = component.detailLayoutManagerProvider
      internal fun deviceIdSourceProvider(component: SingletonCImpl): Provider<app.device.OemVendors> = component.deviceIdSourceProvider
      internal fun deviceInfoProvider(component: SingletonCImpl): Provider<app.net.DeviceInfo2> = component.deviceInfoProvider
      internal fun deviceIntegrityProvider(component: SingletonCImpl): Provider<app.security.DeviceIntegrity> = component.deviceIntegrityProvider
      internal fun deviceKeyManagerProvider(component: SingletonCImpl): Provider<app.attestation.DeviceKeyManager> = component.deviceKeyManagerProvider
      internal fun deviceKeyStoreProvider(component: SingletonCImpl): Provider<app.attestation.DeviceKeyStore> = component.deviceKeyStoreProvider
      internal fun domainFileOpenerProvider(component: SingletonCImpl): Provider<app.session2.DomainFileOpener> = component.domainFileOpenerProvider
      internal fun downloadFileResolverProvider(component: SingletonCImpl): Provider<app.download2.DownloadFileStore> = component.downloadFileResolverProvider
      /**
       * Returns the download2 repository of id 72; downloadTaskRepositoryProvider below returns
       * the app.repository one of id 126.
       */
      internal fun downloadRepositoryProvider(component: SingletonCImpl): Provider<app.download2.DownloadRepository> = component.downloadRepositoryProvider
      internal fun downloadRequestRefProvider(component: SingletonCImpl): Provider<app.settings.download.DownloadRequestRef> = component.downloadRequestRefProvider
      internal fun downloadSettingsDataStoreProvider(component: SingletonCImpl): Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> = component.downloadSettingsDataStoreProvider
      /**
       * Reads the downloadStorageProvider alias, so it returns the same Provider as
       * downloadFileResolverProvider above: id 132.
       */
      internal fun downloadStorageProvider(component: SingletonCImpl): Provider<app.download2.DownloadFileStore> = component.downloadStorageProvider
      internal fun downloadTaskRepositoryProvider(component: SingletonCImpl): Provider<app.repository.DownloadRepository> = component.downloadTaskRepositoryProvider
      internal fun dravoVexProviderProvider(component: SingletonCImpl): Provider<ads.loader.AdProvider> = component.dravoVexProviderProvider
      internal fun episodeTicketRepositoryProvider(component: SingletonCImpl): Provider<app.auth.ticket.EpisodeTicketRepository> = component.episodeTicketRepositoryProvider
      internal fun firstLaunchReporterProvider(component: SingletonCImpl): Provider<app.rules.RuleModeTracker> = component.firstLaunchReporterProvider
      internal fun frequencyGuardHolderProvider(component: SingletonCImpl): Provider<ads.loader.FrequencyGuardHolder> = component.frequencyGuardHolderProvider
      internal fun frequencyGuardProvider(component: SingletonCImpl): Provider<frequency.FrequencyGuard> = component.frequencyGuardProvider
      internal fun frequencyStoreProvider(component: SingletonCImpl): Provider<frequency.FrequencyStore> = component.frequencyStoreProvider
      internal fun handshakeClientInfoSourceProvider(component: SingletonCImpl): Provider<app.security.SignatureHolder> = component.handshakeClientInfoSourceProvider
      internal fun handshakeClientProvider(component: SingletonCImpl): Provider<app.security.HandshakeClient> = component.handshakeClientProvider
      internal fun handshakePerformerProvider(component: SingletonCImpl): Provider<app.security.SecuritySessionSource> = component.handshakePerformerProvider
      internal fun historySyncManagerProvider(component: SingletonCImpl): Provider<app.history.sync.HistorySyncManager> = component.historySyncManagerProvider
      internal fun homeFeedCacheProvider(component: SingletonCImpl): Provider<homefeed.HomeFeedCache> = component.homeFeedCacheProvider
      internal fun homeFeedRepositoryProvider(component: SingletonCImpl): Provider<app.repository.HomeFeedRepository> = component.homeFeedRepositoryProvider
      internal fun homeFeedStoreProvider(component: SingletonCImpl): Provider<datastore.HomeFeedStore> = component.homeFeedStoreProvider
      internal fun hotSearchStoreProvider(component: SingletonCImpl): Provider<datastore.HotSearchStore> = component.hotSearchStoreProvider
      internal fun integrityCheckerProvider(component: SingletonCImpl): Provider<app.security.IntegrityChecker> = component.integrityCheckerProvider
      internal fun kernelPreferencesProvider(component: SingletonCImpl): Provider<app.player.kernel.KernelPreferences> = component.kernelPreferencesProvider
      internal fun kernelRouterProvider(component: SingletonCImpl): Provider<app.player.kernel.KernelRouter> = component.kernelRouterProvider
      internal fun layoutDebugOverride2Provider(component: SingletonCImpl): Provider<app.datastore.JsonPrefsReader> = component.layoutDebugOverride2Provider
      internal fun layoutDebugOverrideProvider(component: SingletonCImpl): Provider<app.detail.LayoutDebugOverride> = component.layoutDebugOverrideProvider
      internal fun localAdConfigSourceProvider(component: SingletonCImpl): Provider<app.ad.AdConfigRepository> = component.localAdConfigSourceProvider
      internal fun loginStateProvider(component: SingletonCImpl): Provider<flow.continuation.LoginState> = component.loginStateProvider
      internal fun mediaIdStoreProvider(component: SingletonCImpl): Provider<app.ad.AdConfigHolder> = component.mediaIdStoreProvider
      internal fun membershipDataSourceProvider(component: SingletonCImpl): Provider<app.membership.MembershipDataSource> = component.membershipDataSourceProvider
      internal fun membershipLocalCacheProvider(component: SingletonCImpl): Provider<membership.MembershipLocalCache> = component.membershipLocalCacheProvider
      internal fun messageReadStoreProvider(component: SingletonCImpl): Provider<messages.MessageReadStore> = component.messageReadStoreProvider
      internal fun messageRepositoryProvider(component: SingletonCImpl): Provider<app.repository.MessageRepository> = component.messageRepositoryProvider
      internal fun messageStoreProvider(component: SingletonCImpl): Provider<app.datastore.JalriZaHomeSnapshotStore> = component.messageStoreProvider
      internal fun moshiProvider(component: SingletonCImpl): Provider<com.squareup.moshi.Moshi> = component.moshiProvider
      internal fun networkStateRepositoryProvider(component: SingletonCImpl): Provider<app.network.state.NetworkStateRepository> = component.networkStateRepositoryProvider
      /**
       * Id 89; noticePreferencesProvider below returns id 87 of the same type.
       */
      internal fun noticeDisplayStoreProvider(component: SingletonCImpl): Provider<app.datastore.NoticeDisplayStore> = component.noticeDisplayStoreProvider
      internal fun noticePreferencesProvider(component: SingletonCImpl): Provider<app.datastore.NoticeDisplayStore> = component.noticePreferencesProvider
      internal fun noticeRemoteSourceProvider(component: SingletonCImpl): Provider<app.repository.NoticeRepository> = component.noticeRemoteSourceProvider
      internal fun noticeRepositoryProvider(component: SingletonCImpl): Provider<app.repository.NoticeRepository> = component.noticeRepositoryProvider
      /**
       * Id 24. The id 131 client is not exposed by any accessor in this companion.
       */
      internal fun okHttpClientProvider(component: SingletonCImpl): Provider<okhttp3.OkHttpClient> = component.okHttpClientProvider
      /**
       * Id 31. domainFetcherBindingProvider is a separate DomainFetcher cache with no accessor
       * here.
       */
      internal fun originParserProvider(component: SingletonCImpl): Provider<app.session2.DomainFetcher> = component.originParserProvider
      internal fun originProbeProvider(component: SingletonCImpl): Provider<app.session2.OriginProbe> = component.originProbeProvider
      internal fun originStoreProvider(component: SingletonCImpl): Provider<app.session2.OriginStore> = component.originStoreProvider
      internal fun pageConfigRemoteSourceProvider(component: SingletonCImpl): Provider<app.repository.ChannelRepository> = component.pageConfigRemoteSourceProvider
      internal fun pageUiConfigStoreProvider(component: SingletonCImpl): Provider<app.datastore.PageUiConfigStore> = component.pageUiConfigStoreProvider
      internal fun playAuthProvider(component: SingletonCImpl): Provider<app.playauth2.PlayAuth> = component.playAuthProvider
      internal fun playbackErrorStoreProvider(component: SingletonCImpl): Provider<app.playback.error.PlaybackErrorStore> = component.playbackErrorStoreProvider
      internal fun playbackHistoryRepositoryProvider(component: SingletonCImpl): Provider<app.repository.PlaybackHistoryRepository> = component.playbackHistoryRepositoryProvider
      internal fun playbackPreferenceStoreProvider(component: SingletonCImpl): Provider<app.playback3.PlaybackPreferenceStore> = component.playbackPreferenceStoreProvider
      internal fun playbackSpeedStoreProvider(component: SingletonCImpl): Provider<app.playback4.PlaybackSpeedStore> = component.playbackSpeedStoreProvider
      internal fun playlistPreferencesProvider(component: SingletonCImpl): Provider<app.datastore.ProfileLayoutStore> = component.playlistPreferencesProvider
      internal fun playlistRemoteSourceProvider(component: SingletonCImpl): Provider<app.profile2.ProfileRepository> = component.playlistRemoteSourceProvider
      internal fun previewLayoutStoreProvider(component: SingletonCImpl): Provider<app.datastore.PreviewLayoutStore> = component.previewLayoutStoreProvider
      internal fun profileLayoutStoreProvider(component: SingletonCImpl): Provider<app.datastore.ProfileLayoutStore> = component.profileLayoutStoreProvider
      internal fun proxyGateInterceptorProvider(component: SingletonCImpl): Provider<app.proxy.ProxyGateInterceptor> = component.proxyGateInterceptorProvider
      internal fun proxyGateProvider(component: SingletonCImpl): Provider<app.proxy.ProxyGateController> = component.proxyGateProvider
      internal fun proxyWarningPresenterProvider(component: SingletonCImpl): Provider<app.common.ContextHolder> = component.proxyWarningPresenterProvider
      internal fun recommendSessionCacheProvider(component: SingletonCImpl): Provider<recommend.RecommendSessionCache> = component.recommendSessionCacheProvider
      internal fun remoteAdConfigSourceProvider(component: SingletonCImpl): Provider<app.ad.AdConfigLoader> = component.remoteAdConfigSourceProvider
      internal fun reportStorageProvider(component: SingletonCImpl): Provider<app.reward.ReportStorage> = component.reportStorageProvider
      internal fun reportedVersionStoreProvider(component: SingletonCImpl): Provider<app.attestation.ReportedVersionStore> = component.reportedVersionStoreProvider
      internal fun responseDecryptInterceptorProvider(component: SingletonCImpl): Provider<app.security.ResponseDecryptInterceptor> = component.responseDecryptInterceptorProvider
      internal fun retrofitProvider(component: SingletonCImpl): Provider<retrofit2.Retrofit> = component.retrofitProvider
      internal fun reviewApiProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi> = component.reviewApiProvider
      internal fun reviewLocalStoreProvider(component: SingletonCImpl): Provider<review.ReviewLocalStore> = component.reviewLocalStoreProvider
      internal fun reviewRemoteSourceProvider(component: SingletonCImpl): Provider<review.ReviewRemoteSource> = component.reviewRemoteSourceProvider
      internal fun rewardExtrasProvider(component: SingletonCImpl): Provider<reward.RewardExtras> = component.rewardExtrasProvider
      internal fun ruleEngineGatewayProvider(component: SingletonCImpl): Provider<app.log.RuleRegistry> = component.ruleEngineGatewayProvider
      internal fun ruleModeApiProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi> = component.ruleModeApiProvider
      internal fun ruleModeCacheProvider(component: SingletonCImpl): Provider<app.rules.RuleModeRepository> = component.ruleModeCacheProvider
      internal fun ruleModeManagerProvider(component: SingletonCImpl): Provider<app.rules.RuleSyncManager> = component.ruleModeManagerProvider
      internal fun ruleRegistryProvider(component: SingletonCImpl): Provider<app.rulemode.RuleModeGate> = component.ruleRegistryProvider
      internal fun ruleSearchEngineProvider(component: SingletonCImpl): Provider<app.search.SearchSourceManager> = component.ruleSearchEngineProvider
      internal fun ruleSourceRepositoryProvider(component: SingletonCImpl): Provider<app.repository.WatchRoomRepository> = component.ruleSourceRepositoryProvider
      internal fun searchFilterStoreProvider(component: SingletonCImpl): Provider<datastore.SearchFilterStore> = component.searchFilterStoreProvider
      internal fun searchPreferencesProvider(component: SingletonCImpl): Provider<app.navigation2.ConsumedTokenStore> = component.searchPreferencesProvider
      /**
       * Id 116; ruleSourceRepositoryProvider returns id 119 of the same type.
       */
      internal fun searchRepositoryProvider(component: SingletonCImpl): Provider<app.repository.WatchRoomRepository> = component.searchRepositoryProvider
      internal fun securityClockProvider(component: SingletonCImpl): Provider<app.security.Clock> = component.securityClockProvider
      internal fun securityInterceptorProvider(component: SingletonCImpl): Provider<app.security.RequestSigningInterceptor> = component.securityInterceptorProvider
      internal fun securityRetryInterceptorProvider(component: SingletonCImpl): Provider<app.security.SecuritySessionInterceptor> = component.securityRetryInterceptorProvider
      internal fun serviceOriginInterceptorProvider(component: SingletonCImpl): Provider<app.session2.ServiceOriginInterceptor> = component.serviceOriginInterceptorProvider
      internal fun serviceOriginManagerProvider(component: SingletonCImpl): Provider<app.session2.SessionSyncer> = component.serviceOriginManagerProvider
      internal fun serviceProviderFactoryProvider(component: SingletonCImpl): Provider<app.di.ServiceProvider> = component.serviceProviderFactoryProvider
      internal fun sessionSourceProvider(component: SingletonCImpl): Provider<app.security.SessionSource> = component.sessionSourceProvider
      internal fun suggestionApiRepositoryProvider(component: SingletonCImpl): Provider<app.repository.VideoDetailRepository> = component.suggestionApiRepositoryProvider
      internal fun suggestionRepositoryProvider(component: SingletonCImpl): Provider<app.banner2.RichTextFetcher> = component.suggestionRepositoryProvider
      internal fun suggestionSourceProvider(component: SingletonCImpl): Provider<app.banner2.ChannelActionNavigator> = component.suggestionSourceProvider
      internal fun syncSourceProvider(component: SingletonCImpl): Provider<app.source.SourceRepository> = component.syncSourceProvider
      internal fun syncStateStoreProvider(component: SingletonCImpl): Provider<app.history.sync.SyncStateStore> = component.syncStateStoreProvider
      internal fun systemPropertyReaderProvider(component: SingletonCImpl): Provider<app.device.SystemPropertyReader> = component.systemPropertyReaderProvider
      internal fun taskCenterRepositoryProvider(component: SingletonCImpl): Provider<app.repository.TaskCenterRepository> = component.taskCenterRepositoryProvider
      internal fun tellaToRecommendCacheProvider(component: SingletonCImpl): Provider<app.datastore.TellaToRecommendCache> = component.tellaToRecommendCacheProvider
      internal fun titleApiProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleApi> = component.titleApiProvider
      internal fun titleDetailLayoutProvider(component: SingletonCImpl): Provider<app.coroutine3.DetailTitleUpdater> = component.titleDetailLayoutProvider
      internal fun titleDetailRepositoryProvider(component: SingletonCImpl): Provider<app.coroutine3.VideoDetailRepository> = component.titleDetailRepositoryProvider
      internal fun titleHistoryStoreProvider(component: SingletonCImpl): Provider<com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore> = component.titleHistoryStoreProvider
      internal fun titleResolverProvider(component: SingletonCImpl): Provider<app.search2.TitleRepository> = component.titleResolverProvider
      internal fun titleSearchRunnerProvider(component: SingletonCImpl): Provider<app.deeplink.TitleLauncher> = component.titleSearchRunnerProvider
      internal fun titleSearcherProvider(component: SingletonCImpl): Provider<app.search2.TitleSearcher> = component.titleSearcherProvider
      internal fun titleSourceStateProvider(component: SingletonCImpl): Provider<app.search2.TitleContextCache> = component.titleSourceStateProvider
      internal fun tokenHolderProvider(component: SingletonCImpl): Provider<app.net.ActivityNavigator> = component.tokenHolderProvider
      /**
       * Returns the TaskQueue of id 156.
       */
      internal fun uiEventBusProvider(component: SingletonCImpl): Provider<app.queue.TaskQueue> = component.uiEventBusProvider
      internal fun updateRepositoryProvider(component: SingletonCImpl): Provider<app.coroutines.continuations.PresenceReporter> = component.updateRepositoryProvider
      internal fun userPrefsStoreProvider(component: SingletonCImpl): Provider<app.datastore.UserPrefsStore> = component.userPrefsStoreProvider
      internal fun userScopeProviderProvider(component: SingletonCImpl): Provider<app.history.sync.UserScopeProvider> = component.userScopeProviderProvider
      internal fun versionHeaderInterceptorProvider(component: SingletonCImpl): Provider<app.net.VersionHeaderInterceptor> = component.versionHeaderInterceptorProvider
      internal fun videoDetailCacheProvider(component: SingletonCImpl): Provider<cache.VideoDetailCache> = component.videoDetailCacheProvider
      internal fun watchEventRepositoryProvider(component: SingletonCImpl): Provider<app.tellato.detail.WatchEventRepository> = component.watchEventRepositoryProvider
      internal fun watchProgressRepositoryProvider(component: SingletonCImpl): Provider<app.repository.VideoInteractionRepository> = component.watchProgressRepositoryProvider
      internal fun watchRepositoryProvider(component: SingletonCImpl): Provider<watch.WatchRepository> = component.watchRepositoryProvider
      internal fun wsMessageEncoderProvider(component: SingletonCImpl): Provider<app.mivilor.WsMessageEncoder> = component.wsMessageEncoderProvider
      /** The task screens' reward-ad availability check (TaskRewardProvider) is the DravoVex checker binding. */
      internal fun getRewardAdManagerProvider(component: SingletonCImpl): Provider<ads.loader.DravoVexChecker> = component.dravoVexCheckerProvider
      /**
       * Same Provider as actionTrackerProvider(component): id 51.
       */
      internal fun getActionTrackerProvider(component: SingletonCImpl): Provider<app.interceptor.SampleTracker> = component.actionTrackerProvider
      internal fun getAdBootstrapperProvider(component: SingletonCImpl): Provider<ads.loader.AdSdkInitializer> = component.adBootstrapperProvider
      /**
       * Goes through the alias to the WatchTimeReporter of id 219.
       */
      internal fun getAdFrequencyGuardProvider(component: SingletonCImpl): Provider<watchtime.WatchTimeReporter> = component.adFrequencyGuardProvider
      internal fun getAppearancePrefsProvider(component: SingletonCImpl): Provider<app.datastore.AppearancePreferences> = component.appearancePrefsProvider
      internal fun getAuthRepositoryProvider(component: SingletonCImpl): Provider<app.repository.AuthRepository> = component.authRepositoryProvider
      internal fun getCommentRepositoryProvider(component: SingletonCImpl): Provider<app.repository.CommentRepository> = component.commentRepositoryProvider
      internal fun getDanmakuRepositoryProvider(component: SingletonCImpl): Provider<app.repository.DanmakuRepository> = component.danmakuRepositoryProvider
      internal fun getDataStoreDownloadSettingsStoreProvider(component: SingletonCImpl): Provider<app.settings.download.DownloadRequestRef> = component.dataStoreDownloadSettingsStoreProvider
      internal fun getDeviceInfoProvider(component: SingletonCImpl): Provider<app.net.DeviceInfo2> = component.deviceInfoProvider
      /**
       * Returns the app.repository.DownloadRepository of id 126, not downloadRepositoryProvider's
       * id 72.
       */
      internal fun getDownloadRepositoryProvider(component: SingletonCImpl): Provider<app.repository.DownloadRepository> = component.downloadTaskRepositoryProvider
      internal fun getInviteRepositoryProvider(component: SingletonCImpl): Provider<app.repository.InviteRepo> = component.inviteRepositoryProvider
      internal fun getLoginStateProviderImplProvider(component: SingletonCImpl): Provider<flow.continuation.LoginState> = component.loginStateProviderImplProvider
      internal fun getMembershipRepositoryImplProvider(component: SingletonCImpl): Provider<app.membership.MembershipRepository> = component.membershipRepositoryImplProvider
      internal fun getMessageRepositoryProvider(component: SingletonCImpl): Provider<app.repository.MessageRepository> = component.messageRepositoryProvider
      internal fun getNoticePopupCoordinatorProvider(component: SingletonCImpl): Provider<app.notice.NoticePopupGate> = component.noticeControllerProvider
      /**
       * Id 130, the same Provider as downloadSourceProvider and defaultVideoParseService.
       */
      internal fun getSourceSelectorProvider(component: SingletonCImpl): Provider<app.episode.PlayResolver> = component.playUrlServiceProvider
      /**
       * Returns the SubtitleController of id 179.
       */
      internal fun getPlaybackLoopStoreProvider(component: SingletonCImpl): Provider<app.preferences.SubtitleController> = component.subtitlePreferencesProvider
      /** The watch-room socket engine, handed out unresolved so the presenter decides when to connect. */
      internal fun getWatchRoomClientProvider(component: SingletonCImpl): Provider<app.mivilor.WsRoomEngine> = component.wsRoomEngineProvider
      /**
       * Id 192, the same Provider as messageBadgeRepositoryProvider.
       */
      internal fun getMessageSyncerProvider(component: SingletonCImpl): Provider<summary.MessageSyncer> = component.messageCenterProvider
      internal fun getSplashAdControllerProvider(component: SingletonCImpl): Provider<app.common.async.SplashAdController> = component.splashAdControllerProvider
      internal fun getTaskProgressProvider(component: SingletonCImpl): Provider<app.source.TaskProgressProvider> = component.taskCenterControllerProvider
      internal fun getNoticeRepositoryProvider(component: SingletonCImpl): Provider<app.repository.NoticeRepository> = component.noticeRepositoryProvider
      internal fun getOrderRepositoryProvider(component: SingletonCImpl): Provider<app.repository.OrderRepository> = component.orderRepositoryProvider
      internal fun getPageUiConfigRepositoryProvider(component: SingletonCImpl): Provider<app.home3.PageConfigCache> = component.pageUiConfigRepositoryProvider
      internal fun getPlayFailureReporterProvider(component: SingletonCImpl): Provider<app.playback.error.PlayFailureReporter> = component.playFailureReporterProvider
      internal fun getPlaybackErrorLogProvider(component: SingletonCImpl): Provider<app.playback.error.PlaybackErrorRepository> = component.playbackErrorLogProvider
      internal fun getPlayerIntegrityProvider(component: SingletonCImpl): Provider<app.playback.error.PlayerIntegrity> = component.playerIntegrityProvider
      internal fun getPlaybackKernelManagerProvider(component: SingletonCImpl): Provider<app.player.kernel.KernelRouter> = component.playbackKernelManagerProvider
      internal fun getPlaybackKernelStoreProvider(component: SingletonCImpl): Provider<app.player.kernel.KernelPreferences> = component.playbackKernelStoreProvider
      internal fun getPlaybackPreferenceStoreProvider(component: SingletonCImpl): Provider<app.playback3.PlaybackPreferenceStore> = component.playbackPreferenceStoreProvider
      internal fun getPlaybackSpeedStoreProvider(component: SingletonCImpl): Provider<app.playback4.PlaybackSpeedStore> = component.playbackSpeedStoreProvider
      internal fun getProvideAnalyticsBootstrapperProvider(component: SingletonCImpl): Provider<analytics.SourceHolder> = component.provideAnalyticsBootstrapperProvider
      internal fun getProvideNetworkProxyGateProvider(component: SingletonCImpl): Provider<app.proxy.ProxyGateController> = component.provideNetworkProxyGateProvider
      internal fun getProvideRuleModeRepositoryProvider(component: SingletonCImpl): Provider<app.rules.RuleSyncManager> = component.provideRuleModeRepositoryProvider
      /**
       * Same Provider as getWatchRoomClientProvider: id 223.
       */
      internal fun getProvideWatchRoomEngineProvider(component: SingletonCImpl): Provider<app.mivilor.WsRoomEngine> = component.provideWatchRoomEngineProvider
      internal fun getReviewRepositoryProvider(component: SingletonCImpl): Provider<review.ReviewRepository> = component.reviewRepositoryProvider
      internal fun getSearchHistoryStoreProvider(component: SingletonCImpl): Provider<app.datastore.SearchHistoryStore> = component.searchHistoryStoreProvider
      /**
       * Returns id 116.
       */
      internal fun getSearchRepositoryProvider(component: SingletonCImpl): Provider<app.repository.WatchRoomRepository> = component.searchRepositoryProvider
      internal fun getSeltaNoProvider(component: SingletonCImpl): Provider<app.rules2.SeltaNoScriptManager> = component.seltaNoProvider
      internal fun getSessionStoreProvider(component: SingletonCImpl): Provider<app.datastore.UserPrefsStore> = component.sessionStoreProvider
      internal fun getSkipIntroOutroStoreProvider(component: SingletonCImpl): Provider<app.player.skip.SkipConfigStore> = component.skipIntroOutroStoreProvider
      internal fun getTaskCenterRepositoryProvider(component: SingletonCImpl): Provider<app.repository.TaskCenterRepository> = component.taskCenterRepositoryProvider
      internal fun getTellaToRepositoryProvider(component: SingletonCImpl): Provider<app.repository.TellaToRepository> = component.tellaToRepositoryProvider
      /**
       * Returns the PageRepository of id 122.
       */
      internal fun getVideoDetailRepositoryProvider(component: SingletonCImpl): Provider<app.repository.PageRepository> = component.videoDetailRepositoryProvider
      internal fun getVideoInteractionRepositoryProvider(component: SingletonCImpl): Provider<app.repository.VideoInteractionRepository> = component.videoInteractionRepositoryProvider
      internal fun getWatchRoomRepositoryProvider(component: SingletonCImpl): Provider<app.repository.WatchRoomRepository2> = component.watchRoomRepositoryProvider
      /**
       * Goes through the alias to id 221.
       */
      internal fun getWatchTimeLedgerStoreProvider(component: SingletonCImpl): Provider<app.watchtime.WatchTimeLedger> = component.watchTimeLedgerStoreProvider
    }
  }

  /**
   * The outer class has only a private constructor and no state; builder() returns a new Builder
   * on each call.
   */
  companion object {
    /**
     * Lets Java callers write DaggerApp_HiltComponents_SingletonC.builder() without going through
     * Companion.
     */
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
