/*
 * Injects dependencies into activities for one activity-level component. Each public
 * injectXActivity override hands its activity to a private helper. The helper assigns fields from
 * providers reached through SingletonCImpl and from collaborators built by private factory methods
 * in this class. The component is built from a SingletonCImpl, an ActivityRetainedCImpl and an
 * Activity, and construction runs initialize, which fills the one lateinit field before any
 * injection can read it. Builders for fragment, view and view-model components are made on demand,
 * one per call. Every factory method here constructs a new object on each call, so no two injected
 * activities share a presenter built in this class; whether provider values are shared depends on
 * how SingletonCImpl scopes them.
 */
package com.pelrarix.bwandroidvideo

import android.app.Activity
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.`App_HiltComponents$ActivityC` as ActivityC
import app.about.AboutPresenter
import app.account.AccountInfoPresenter
import app.avatar.AvatarPickerPresenter
import app.calendar.hilt.CalendarPresenter
import app.comingsoon2.ComingSoonPresenter
import app.di.login.LoginPresenter
import app.di.register.RegisterPresenter
import app.di2.DeviceDetailPresenter
import app.devicemanagement.di.DeviceManagementPresenter
import app.download.select.DownloadSelectPresenter
import app.download3.DownloadingPresenter
import app.downloadsettings.ConcurrentDownloadCountPresenter
import app.downloadsettings.DownloadUploadSettingsPresenter
import app.episode2.DownloadEpisodesPresenter
import app.errorlog.ErrorLogPresenter
import app.feedback.injection.FeedbackSubmitPresenter
import app.feedback.injection.HelpFeedbackPresenter
import app.feedback.injection.MyFeedbackPresenter
import app.injection.SettingsPresenter
import app.common.async.NoticePopupController
import app.common.async.SplashChannelRepository
import app.membership2.MembershipPresenter
import app.mycollection.MyCollectionPresenter
import app.navigation2.ServiceUrlResolver
import app.order.OrderListPresenter
import app.playback.settings.PlaybackSettingsPresenter
import app.playlistui.PlaylistDetailPresenter
import app.playlistui.PlaylistSquarePresenter
import app.playlistui.ThemePlaylistAllPresenter
import app.profile.EditProfilePresenter
import app.promo.DetailPromoPresenter
import app.search.entry.SearchPresenter
import app.storage.StoragePresenter
import app.taskcenter.level.TaskLevelPresenter
import app.taskcenter.ui.TaskCenterPresenter
import app.taskcenter2.TaskMallPresenter
import app.taskcenter2.TaskRedeemDetailPresenter
import app.videodetail.comment.VideoCommentsPresenter
import appearance.AppearancePresenter
import app.detail2.DetailRouter
import forgotpassword.ForgotPasswordPresenter
import history.HistoryPresenter
import messageui.MessageCenterPresenter
import messageui.MessageListPresenter
import provider.Provider2
import app.filter3.ReviewPresenter
import state.DramaCacheState
import taskcenter.history.ui.TaskHistoryPresenter
import ui.taskevent.TaskEventPresenter
import userdetail.UserDetailPresenter
import videodetail.VideoDetailPresenter
import app.cyvano.ChatRoom
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.pelrarix.bwandroidvideo.ui.common.proxygate.ProxyGateActivity
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity
import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarActivity
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity
import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.ForgotPasswordActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackActivity
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ChannelPageActivity
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5CanvasActivity
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteActivity
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity
import com.pelrarix.bwandroidvideo.ui.feature.message.BroadcastDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageCenterActivity
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListActivity
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditBioActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditNicknameActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.RegionPickerActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerActivity
import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.account.AccountInfoActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.adtest.AdTestActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.ConcurrentDownloadCountActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.DownloadUploadSettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.licenses.OpenSourceLicensesActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.playerror.PlaybackErrorLogActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoLogActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.StorageActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskRedeemDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity

/**
 * The primary constructor is private, so code outside the class goes through the four-argument
 * overload below. singletonCImpl supplies nearly every binding. activityRetainedCImpl is read only
 * by fragmentComponentBuilder, and activity is only handed on to initialize.
 */
internal class ActivityCImpl private constructor(

  private val singletonCImpl: SingletonCImpl,

  private val activityRetainedCImpl: ActivityRetainedCImpl,

  activity: Activity

) : ActivityC() {

  /**
   * This field is created once per component instance and given to every VideoDetailActivity this
   * component injects, as its commentRepositoryProvider. Because it is lateinit, reading it before
   * initialize has assigned it would throw UninitializedPropertyAccessException; the init block
   * below rules that out.
   */
  private lateinit var reviewDetailPresenterProvider: Provider2

  /**
   * Kotlin stores the constructor properties before this block runs, so singletonCImpl is already
   * set when initialize uses it. The lateinit field is therefore filled before any other method on
   * the component can be called.
   */
  init {
    initialize(activity)
  }

  /**
   * accessMarker is never read; it only gives this overload a signature distinct from the private
   * three-argument constructor, to which it delegates unchanged. Any Int works, for example 0 or 1
   * produce identical components.
   */
  constructor(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    activity: Activity,
    accessMarker: Int
  ) : this(singletonCImpl, activityRetainedCImpl, activity)

  /**
   * This returns the same map object that getHiltInternalFactoryFactory passes on, so the keys
   * reported here and the keys inside the factory always agree. The map is read from
   * DramaCacheState.keyMap on each call and is not cached in this class.
   */
  override fun getViewModelKeys(): Map<Class<*>, Boolean> {
  return DramaCacheState.keyMap
  }

  override fun fragmentComponentBuilder(): FragmentComponentBuilder {
  // A new builder is made on every call. It receives both ancestor components and this component,
  // so whatever it builds has the whole chain from the singleton level down to this activity.
  return FragmentComponentBuilderImpl(singletonCImpl, activityRetainedCImpl, this)
  }

  /**
   * Each call returns a new factory wrapping the shared key map and a fresh
   * ViewModelComponentBuilderImpl; nothing is stored on the component between calls.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
  return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(DramaCacheState.keyMap,
      ViewModelComponentBuilderImpl())
  }

  override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
  // This is another fresh builder per call, separate from the one wrapped inside
  // getHiltInternalFactoryFactory, so the two never share state through this class.
  return ViewModelComponentBuilderImpl()
  }

  private fun initialize(activity: Activity) {
  // DependencyProvider receives only singletonCImpl. The object is built once here and reused
  // across injections, unlike the ReviewDetailPresenter provider in injectVideoDetailActivity2,
  // which is a new lambda on every injection.
  this.reviewDetailPresenterProvider = DependencyProvider(singletonCImpl)
  }

  override fun viewComponentBuilder(): ViewComponentBuilder {
  // This makes a new builder per call. It takes no constructor arguments, so neither this
  // component nor its ancestors are passed to it here.
  return ViewComponentBuilderImpl()
  }

  /**
   * Most screens follow this shape. viewModelFactory is set first from the SessionBroadcaster
   * provider, then a presenter is set that a factory method below builds fresh. The instance is
   * returned only so that the public override can discard it.
   */
  private fun injectAboutActivity2(instance: AboutActivity): AboutActivity {
  // Each get() runs when its line executes. If a provider throws, the exception leaves this
  // method, and the fields assigned after it stay unset on the activity.
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = aboutPresenter()
  return instance
  }

  private fun injectAccountInfoActivity2(instance: AccountInfoActivity): AccountInfoActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = accountInfoPresenter()
  return instance
  }

  /**
   * This is the only screen in this class that gets no viewModelFactory. All three of its fields
   * come straight from singleton providers, and nothing is built locally.
   */
  private fun injectAdTestActivity2(instance: AdTestActivity): AdTestActivity {
  instance.adManager = SingletonCImpl.getAdManagerProvider(singletonCImpl).get()
  // The AdBootstrapper provider read here also supplies MainActivity.libAdSdkInitializer, so the
  // two screens share a value exactly when that provider is scoped.
  instance.adBootstrapper = SingletonCImpl.getAdBootstrapperProvider(singletonCImpl).get()
  instance.consentManager = SingletonCImpl.getDomainFileClientProvider(singletonCImpl).get()
  return instance
  }

  private fun injectAppearanceActivity2(instance: AppearanceActivity): AppearanceActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = appearancePresenter()
  return instance
  }

  private fun injectAvatarPickerActivity2(instance: AvatarPickerActivity): AvatarPickerActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = avatarPickerPresenter()
  return instance
  }

  /**
   * Only viewModelFactory is set; this screen gets no presenter. The same holds for EditBio,
   * EditNickname, Filter, Invite, OpenSourceLicenses, RegionPicker, SettingsWebPage and
   * TellaToDetail.
   */
  private fun injectBroadcastDetailActivity2(instance: BroadcastDetailActivity):
      BroadcastDetailActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectCalendarActivity2(instance: CalendarActivity): CalendarActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = calendarPresenter()
  return instance
  }

  /**
   * This screen gets no presenter. Instead it takes three singleton collaborators: tab data from
   * the Home repository provider, which launchHomePreloader also reads, and its event handler from
   * the AppRouteDispatcher provider, which H5Canvas and DetailRouter also use.
   */
  private fun injectChannelPageActivity2(instance: ChannelPageActivity): ChannelPageActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.pageUiConfigRepository = SingletonCImpl.getPageUiConfigRepositoryProvider(singletonCImpl).get()
  instance.pageTabsRepository = SingletonCImpl.getHomeRepositoryProvider(singletonCImpl).get()
  instance.pageEventHandler = SingletonCImpl.getAppRouteDispatcherProvider(singletonCImpl).get()
  return instance
  }

  private fun injectComingSoonActivity2(instance: ComingSoonActivity): ComingSoonActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = comingSoonPresenter()
  return instance
  }

  private fun injectConcurrentDownloadCountActivity2(instance: ConcurrentDownloadCountActivity):
      ConcurrentDownloadCountActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = concurrentDownloadCountPresenter()
  return instance
  }

  private fun injectDeviceDetailActivity2(instance: DeviceDetailActivity): DeviceDetailActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = deviceDetailPresenter()
  return instance
  }

  private fun injectDeviceManagementActivity2(instance: DeviceManagementActivity):
      DeviceManagementActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = deviceManagementPresenter()
  return instance
  }

  private fun injectDownloadActivity2(instance: DownloadActivity): DownloadActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  // downloadPresenter returns app.download.page.DownloadSelectPresenter, a different class from
  // the app.download.select type that DownloadSelectActivity receives. Changes to one are not
  // reflected in the other.
  instance.presenter = downloadPresenter()
  return instance
  }

  private fun injectDownloadEpisodesActivity2(instance: DownloadEpisodesActivity):
      DownloadEpisodesActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = downloadEpisodesPresenter()
  return instance
  }

  private fun injectDownloadSelectActivity2(instance: DownloadSelectActivity): DownloadSelectActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = downloadSelectPresenter()
  return instance
  }

  private fun injectDownloadUploadSettingsActivity2(instance: DownloadUploadSettingsActivity):
      DownloadUploadSettingsActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = downloadUploadSettingsPresenter()
  return instance
  }

  private fun injectDownloadingActivity2(instance: DownloadingActivity): DownloadingActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = downloadingPresenter()
  return instance
  }

  private fun injectEditBioActivity2(instance: EditBioActivity): EditBioActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectEditNicknameActivity2(instance: EditNicknameActivity): EditNicknameActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectEditProfileActivity2(instance: EditProfileActivity): EditProfileActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = editProfilePresenter()
  return instance
  }

  private fun injectFeedbackSubmitActivity2(instance: FeedbackSubmitActivity):
      FeedbackSubmitActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = feedbackSubmitPresenter()
  return instance
  }

  private fun injectFilterActivity2(instance: FilterActivity): FilterActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectForgotPasswordActivity2(instance: ForgotPasswordActivity):
      ForgotPasswordActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = forgotPasswordPresenter()
  return instance
  }

  /**
   * Besides the usual factory, this screen gets the route dispatcher and, in userSession, a
   * ServiceUrlResolver that h5PageUrlResolver builds fresh around the ServiceOriginCoordinator
   * provider's value.
   */
  private fun injectH5CanvasActivity2(instance: H5CanvasActivity): H5CanvasActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.appRouteDispatcher = SingletonCImpl.getAppRouteDispatcherProvider(singletonCImpl).get()
  instance.userSession = h5PageUrlResolver()
  return instance
  }

  private fun injectHelpFeedbackActivity2(instance: HelpFeedbackActivity): HelpFeedbackActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = helpFeedbackPresenter()
  return instance
  }

  private fun injectHistoryActivity2(instance: HistoryActivity): HistoryActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = historyPresenter()
  // syncer reads the WatchHistorySyncer provider, which also fills
  // VideoDetailActivity.watchHistorySyncer. Both screens see one syncer only if that provider is
  // scoped.
  instance.syncer = SingletonCImpl.getWatchHistorySyncerProvider(singletonCImpl).get()
  return instance
  }

  private fun injectInviteActivity2(instance: InviteActivity): InviteActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectLoginActivity2(instance: LoginActivity): LoginActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = loginPresenter()
  return instance
  }

  /**
   * This is the startup screen's injection. Seventeen fields come straight from singleton
   * providers, and preloadCoordinator is put together by launchPreloadCoordinator, so this method
   * alone triggers every one of those lookups in the order written.
   */
  private fun injectMainActivity2(instance: MainActivity): MainActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  // The RoomInviteClipboardWatcher provider is also what VideoDetailActivity.shareHelper receives.
  instance.roomInviteWatcher = SingletonCImpl.getRoomInviteClipboardWatcherProvider(singletonCImpl).get()
  instance.roomInviteRecallController = SingletonCImpl.getRoomInviteRecallControllerProvider(singletonCImpl).get()
  instance.appUpdateCoordinator = SingletonCImpl.getAppUpdateCoordinatorProvider(singletonCImpl).get()
  instance.noticePopupCoordinator = SingletonCImpl.getNoticePopupCoordinatorProvider(singletonCImpl).get()
  // During this injection the NoticePopupCoordinator provider is read twice, once on the line
  // above and once inside launchPreloadCoordinator. The field and the controller hold the same
  // object only if that provider is scoped.
  instance.preloadCoordinator = launchPreloadCoordinator()
  instance.startupOverlayScheduler = SingletonCImpl.getStartupOverlaySchedulerProvider(singletonCImpl).get()
  instance.privacyConsentGate = SingletonCImpl.getPrivacyConsentGateProvider(singletonCImpl).get()
  instance.appStartupCollector = SingletonCImpl.getProvideAnalyticsBootstrapperProvider(singletonCImpl).get()
  instance.libAdSdkInitializer = SingletonCImpl.getAdBootstrapperProvider(singletonCImpl).get()
  instance.splashAdController = SingletonCImpl.getSplashAdControllerProvider(singletonCImpl).get()
  instance.coldStartInterstitialManager = SingletonCImpl.getColdStartInterstitialManagerProvider(singletonCImpl).get()
  instance.firstContentSignal = SingletonCImpl.getHomeFirstContentSignalProvider(singletonCImpl).get()
  instance.appTabConfigManager = SingletonCImpl.getAppTabConfigStoreProvider(singletonCImpl).get()
  // The ServiceOriginCoordinator provider read here is the same one every ServiceUrlResolver built
  // by h5PageUrlResolver is constructed from.
  instance.serviceOriginAvailability = SingletonCImpl.getServiceOriginCoordinatorProvider(singletonCImpl).get()
  instance.deepLinkCoordinator = SingletonCImpl.getDeepLinkCoordinatorProvider(singletonCImpl).get()
  instance.ruleModeStore = SingletonCImpl.getRuleModeStoreProvider(singletonCImpl).get()
  instance.appExitController = SingletonCImpl.getAppExitControllerProvider(singletonCImpl).get()
  return instance
  }

  private fun injectMembershipActivity2(instance: MembershipActivity): MembershipActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = membershipPresenter()
  return instance
  }

  private fun injectMessageCenterActivity2(instance: MessageCenterActivity): MessageCenterActivity
      {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = messageCenterPresenter()
  return instance
  }

  private fun injectMessageListActivity2(instance: MessageListActivity): MessageListActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = messageListPresenter()
  return instance
  }

  private fun injectMyCollectionActivity2(instance: MyCollectionActivity): MyCollectionActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = myCollectionPresenter()
  return instance
  }

  private fun injectMyFeedbackActivity2(instance: MyFeedbackActivity): MyFeedbackActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = myFeedbackPresenter()
  return instance
  }

  private fun injectNoticeDetailActivity2(instance: NoticeDetailActivity): NoticeDetailActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  // This screen gets no presenter. apiRepository is filled from the Notice repository provider and
  // is the only other field set.
  instance.apiRepository = SingletonCImpl.getNoticeRepositoryProvider(singletonCImpl).get()
  return instance
  }

  /**
   * This screen takes eight playback stores and committers directly from singleton providers
   * instead of through a presenter. Five of them (kernel store, kernel manager, PiP store,
   * preference store, settings committer) are the same providers PlaybackSettingsPresenter is
   * built from.
   */
  private fun injectOfflinePlayerActivity2(instance: OfflinePlayerActivity): OfflinePlayerActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.progressCommitter = SingletonCImpl.getDownloadPlaybackProgressCommitterProvider(singletonCImpl).get()
  instance.speedStore = SingletonCImpl.getPlaybackSpeedStoreProvider(singletonCImpl).get()
  instance.kernelStore = SingletonCImpl.getPlaybackKernelStoreProvider(singletonCImpl).get()
  instance.kernelManager = SingletonCImpl.getPlaybackKernelManagerProvider(singletonCImpl).get()
  instance.loopStore = SingletonCImpl.getPlaybackLoopStoreProvider(singletonCImpl).get()
  instance.pipStore = SingletonCImpl.getPlayerPipStoreProvider(singletonCImpl).get()
  instance.preferenceStore = SingletonCImpl.getPlaybackPreferenceStoreProvider(singletonCImpl).get()
  instance.settingsCommitter = SingletonCImpl.getPlaybackSettingsCommitterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectOpenSourceLicensesActivity2(instance: OpenSourceLicensesActivity):
      OpenSourceLicensesActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectOrderListActivity2(instance: OrderListActivity): OrderListActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = orderListPresenter()
  return instance
  }

  private fun injectPlaybackErrorLogActivity2(instance: PlaybackErrorLogActivity):
      PlaybackErrorLogActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = playbackErrorLogPresenter()
  return instance
  }

  private fun injectPlaybackSettingsActivity2(instance: PlaybackSettingsActivity):
      PlaybackSettingsActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = playbackSettingsPresenter()
  return instance
  }

  private fun injectPlaylistDetailActivity2(instance: PlaylistDetailActivity):
      PlaylistDetailActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = playlistDetailPresenter()
  return instance
  }

  private fun injectPlaylistSquareActivity2(instance: PlaylistSquareActivity):
      PlaylistSquareActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = playlistSquarePresenter()
  return instance
  }

  /**
   * Both the gate and the presenter field come from singleton providers. presenter receives the
   * PrivacyConsentManager provider's value, not an object built by a factory in this class.
   */
  private fun injectProxyGateActivity2(instance: ProxyGateActivity): ProxyGateActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.gate = SingletonCImpl.getProvideNetworkProxyGateProvider(singletonCImpl).get()
  instance.presenter = SingletonCImpl.getPrivacyConsentManagerProvider(singletonCImpl).get()
  return instance
  }

  private fun injectRegionPickerActivity2(instance: RegionPickerActivity): RegionPickerActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectRegisterActivity2(instance: RegisterActivity): RegisterActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = registerPresenter()
  return instance
  }

  /**
   * SeltaNoActivity and SeltaNoLogActivity are injected the same way. Both take tester from
   * getSeltaNoProvider, so the two screens share a tester whenever that provider is scoped.
   */
  private fun injectSeltaNoActivity2(instance: SeltaNoActivity): SeltaNoActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.tester = SingletonCImpl.getSeltaNoProvider(singletonCImpl).get()
  return instance
  }

  private fun injectSeltaNoLogActivity2(instance: SeltaNoLogActivity): SeltaNoLogActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.tester = SingletonCImpl.getSeltaNoProvider(singletonCImpl).get()
  return instance
  }

  private fun injectSearchActivity2(instance: SearchActivity): SearchActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = searchPresenter()
  // navigator reads the AdManager provider. That provider also fills
  // TaskCenterActivity.rewardAdLoader, TaskRedeemDetailActivity.injectedDependency and three
  // VideoDetailActivity fields.
  instance.navigator = SingletonCImpl.getAdManagerProvider(singletonCImpl).get()
  return instance
  }

  private fun injectSettingsActivity2(instance: SettingsActivity): SettingsActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = settingsPresenter()
  return instance
  }

  private fun injectSettingsWebPageActivity2(instance: SettingsWebPageActivity):
      SettingsWebPageActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectTellaToDetailActivity2(instance: TellaToDetailActivity):
      TellaToDetailActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  return instance
  }

  private fun injectStorageActivity2(instance: StorageActivity): StorageActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = storagePresenter()
  return instance
  }

  private fun injectTaskCenterActivity2(instance: TaskCenterActivity): TaskCenterActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = taskCenterPresenter()
  // rewardAdLoader comes from the AdManager provider. Meanwhile the presenter built above takes
  // the separate RewardAdManager provider, so this screen holds values from both.
  instance.rewardAdLoader = SingletonCImpl.getAdManagerProvider(singletonCImpl).get()
  return instance
  }

  private fun injectTaskEventActivity2(instance: TaskEventActivity): TaskEventActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = taskEventPresenter()
  return instance
  }

  private fun injectTaskHistoryActivity2(instance: TaskHistoryActivity): TaskHistoryActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = taskHistoryPresenter()
  return instance
  }

  private fun injectTaskLevelActivity2(instance: TaskLevelActivity): TaskLevelActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = taskLevelPresenter()
  return instance
  }

  private fun injectTaskMallActivity2(instance: TaskMallActivity): TaskMallActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = taskMallPresenter()
  return instance
  }

  private fun injectTaskRedeemDetailActivity2(instance: TaskRedeemDetailActivity):
      TaskRedeemDetailActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = taskRedeemDetailPresenter()
  // injectedDependency is filled from the AdManager provider. The presenter built above gets its
  // ad collaborator from the RewardAdManager provider instead.
  instance.injectedDependency = SingletonCImpl.getAdManagerProvider(singletonCImpl).get()
  return instance
  }

  private fun injectThemePlaylistAllActivity2(instance: ThemePlaylistAllActivity):
      ThemePlaylistAllActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = themePlaylistAllPresenter()
  return instance
  }

  private fun injectUserDetailActivity2(instance: UserDetailActivity): UserDetailActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = userDetailPresenter()
  return instance
  }

  /**
   * This is the largest injection in the class. Seven collaborators are built by factory methods
   * here, three objects are constructed inline, one provider lambda is created, and the remaining
   * fields come from singleton providers or singletonCImpl instance methods. A change to any one
   * factory affects this screen.
   */
  private fun injectVideoDetailActivity2(instance: VideoDetailActivity): VideoDetailActivity {
  instance.viewModelFactory = SingletonCImpl.getSessionBroadcasterProvider(singletonCImpl).get()
  instance.presenter = videoDetailPresenter()
  instance.adPresenter = SingletonCImpl.getAdManagerProvider(singletonCImpl).get()
  instance.appConfigStore = SingletonCImpl.getPlayBrideRexPassStoreProvider(singletonCImpl).get()
  instance.promoPresenter = detailPromoPresenter()
  instance.discussionPresenter = videoCommentsPresenter()
  instance.reviewPresenter = reviewPanelPresenter()
  // commentRepositoryProvider is the per-component object set in initialize. Two
  // VideoDetailActivity instances injected by one component therefore receive the very same
  // provider object.
  instance.commentRepositoryProvider = reviewDetailPresenterProvider
  // A new provider lambda is made per injection. Each get() on it constructs a new
  // ReviewDetailPresenter and looks up the review repository at that moment, not at injection
  // time, so calling get() twice yields two separate presenters.
  instance.reviewDetailPresenterProvider = javax.inject.Provider {
    app.review.ui2.ReviewDetailPresenter(SingletonCImpl.getReviewRepositoryProvider(singletonCImpl).get())
  }
  // trailerPlayerPool receives the DetailRouter from detailCustomTabPageFactory. That router
  // carries its own ServiceUrlResolver, distinct from the one H5CanvasActivity gets.
  instance.trailerPlayerPool = detailCustomTabPageFactory()
  instance.playerSettingsRepository = SingletonCImpl.getRatingHelperProvider(singletonCImpl).get()
  instance.ruleModeGate = SingletonCImpl.getExternalSourceProvider(singletonCImpl).get()
  instance.danmakuRepository = SingletonCImpl.getDanmakuRepositoryProvider(singletonCImpl).get()
  instance.sessionRepository = SingletonCImpl.getProvideWatchRoomEngineProvider(singletonCImpl).get()
  // This line and the six playback lines from introSkipRepository to kernelController read the
  // same seven providers OfflinePlayerActivity uses, all except its progress committer, assigned
  // here under different field names.
  instance.kernelPreferences = SingletonCImpl.getPlaybackKernelStoreProvider(singletonCImpl).get()
  instance.playbackPreferences = SingletonCImpl.getPlaybackKernelManagerProvider(singletonCImpl).get()
  // eventTracker, downloadPanelCoordinator and networkStatusMonitor come from instance methods on
  // singletonCImpl rather than from static provider accessors. Whether those return shared objects
  // is decided inside SingletonCImpl.
  instance.eventTracker = singletonCImpl.historyRecordCommitter()
  instance.playStatsReporter = SingletonCImpl.getPlaybackErrorLogProvider(singletonCImpl).get()
  // A WatchRepositoryImpl is constructed on every injection around the ApiService provider's
  // value, so each activity owns its own instance. playPingRepository below is built the same way.
  instance.heartbeatReporter = watch.WatchRepositoryImpl(singletonCImpl.apiServiceProvider.get())
  instance.playEventReporter = SingletonCImpl.getPlayFailureReporterProvider(singletonCImpl).get()
  instance.securityDiagnostics = SingletonCImpl.getPlayerIntegrityProvider(singletonCImpl).get()
  instance.introSkipRepository = SingletonCImpl.getPlaybackSpeedStoreProvider(singletonCImpl).get()
  instance.pipSettings = SingletonCImpl.getPlayerPipStoreProvider(singletonCImpl).get()
  instance.castDeviceManager = SingletonCImpl.getPlaybackLoopStoreProvider(singletonCImpl).get()
  instance.danmakuSettings = SingletonCImpl.getPlaybackPreferenceStoreProvider(singletonCImpl).get()
  instance.kernelController = SingletonCImpl.getPlaybackSettingsCommitterProvider(singletonCImpl).get()
  instance.resumePositionStore = SingletonCImpl.getSkipIntroOutroStoreProvider(singletonCImpl).get()
  instance.playbackHistoryRepository = SingletonCImpl.getWatchHistoryRepositoryProvider(singletonCImpl).get()
  instance.watchHistoryRepository = SingletonCImpl.getWatchHeartbeatReporterProvider(singletonCImpl).get()
  instance.watchHistorySyncer = SingletonCImpl.getWatchHistorySyncerProvider(singletonCImpl).get()
  instance.watchTimeReporter = SingletonCImpl.getAdFrequencyGuardProvider(singletonCImpl).get()
  instance.watchTimeLedgerStore = SingletonCImpl.getWatchTimeLedgerStoreProvider(singletonCImpl).get()
  // watchRoomClient is the ChatRoom from cyvaNoPresenter, made new for this injection.
  instance.watchRoomClient = cyvaNoPresenter()
  instance.userPrefsStore = SingletonCImpl.getSessionStoreProvider(singletonCImpl).get()
  instance.shareHelper = SingletonCImpl.getRoomInviteClipboardWatcherProvider(singletonCImpl).get()
  instance.downloadPanelCoordinator = singletonCImpl.downloadPanelCoordinator()
  // The provider itself is assigned here, with no get(). The activity chooses when and how often
  // to resolve it, and each resolution follows that provider's own scoping.
  instance.playResolverProvider = SingletonCImpl.getSourceSelectorProvider(singletonCImpl)
  instance.playUrlCache = SingletonCImpl.getDefaultEpisodeTicketResolverProvider(singletonCImpl).get()
  instance.rewardAdLoader = SingletonCImpl.getAdManagerProvider(singletonCImpl).get()
  instance.actionTracker = SingletonCImpl.getActionTrackerProvider(singletonCImpl).get()
  instance.memoryCache = SingletonCImpl.getVideoDetailMemoryCacheProvider(singletonCImpl).get()
  instance.pageRepository = SingletonCImpl.getVideoDetailRepositoryProvider(singletonCImpl).get()
  instance.networkStatusMonitor = singletonCImpl.sharePosterPresenter()
  instance.titleSearchPresenter = detailTitleSearchPresenter()
  instance.promoTracker = SingletonCImpl.getAdManagerProvider(singletonCImpl).get()
  // A new PromoRewardStore is made per injection. It receives the application Context from
  // ApplicationContextModule rather than the activity, so it does not keep the screen's Context
  // alive.
  instance.promoRewardStore = app.prefs.PromoRewardStore(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl)))
  instance.playPingRepository = app.auth.ticket.PlayPingRepository(singletonCImpl.apiServiceProvider.get())
  return instance
  }

  /**
   * This builds a new SplashChannelRepository from the channel-config and home repositories on
   * every call. It is called only by launchPreloadCoordinator.
   */
  private fun launchHomePreloader(): SplashChannelRepository {
    return SplashChannelRepository(SingletonCImpl.getChannelConfigRepositoryProvider(singletonCImpl).get(),
        SingletonCImpl.getHomeRepositoryProvider(singletonCImpl).get())
  }

  /**
   * This puts together the object MainActivity stores as preloadCoordinator: a fresh
   * SplashChannelRepository plus the NoticePopupCoordinator provider's value, passed positionally
   * in the order NoticePopupController's constructor takes them.
   */
  private fun launchPreloadCoordinator(): NoticePopupController {
    return NoticePopupController(launchHomePreloader(), SingletonCImpl.getNoticePopupCoordinatorProvider(singletonCImpl).get())
  }

  /**
   * These overrides are the entry points the ActivityC supertype declares. Each forwards to its
   * matching private helper and ignores the returned instance, because the fields are set on the
   * same object the caller passed in.
   */
  override fun injectAboutActivity(aboutActivity: AboutActivity) {
  injectAboutActivity2(aboutActivity)
  }

  override fun injectAccountInfoActivity(accountInfoActivity: AccountInfoActivity) {
  injectAccountInfoActivity2(accountInfoActivity)
  }

  override fun injectAdTestActivity(adTestActivity: AdTestActivity) {
  injectAdTestActivity2(adTestActivity)
  }

  override fun injectAppearanceActivity(appearanceActivity: AppearanceActivity) {
  injectAppearanceActivity2(appearanceActivity)
  }

  override fun injectAvatarPickerActivity(avatarPickerActivity: AvatarPickerActivity) {
  injectAvatarPickerActivity2(avatarPickerActivity)
  }

  override fun injectBroadcastDetailActivity(broadcastDetailActivity: BroadcastDetailActivity) {
  injectBroadcastDetailActivity2(broadcastDetailActivity)
  }

  override fun injectCalendarActivity(calendarActivity: CalendarActivity) {
  injectCalendarActivity2(calendarActivity)
  }

  override fun injectChannelPageActivity(channelPageActivity: ChannelPageActivity) {
  injectChannelPageActivity2(channelPageActivity)
  }

  override fun injectComingSoonActivity(comingSoonActivity: ComingSoonActivity) {
  injectComingSoonActivity2(comingSoonActivity)
  }

  override fun injectConcurrentDownloadCountActivity(concurrentDownloadCountActivity: ConcurrentDownloadCountActivity) {
  injectConcurrentDownloadCountActivity2(concurrentDownloadCountActivity)
  }

  override fun injectDeviceDetailActivity(deviceDetailActivity: DeviceDetailActivity) {
  injectDeviceDetailActivity2(deviceDetailActivity)
  }

  override fun injectDeviceManagementActivity(deviceManagementActivity: DeviceManagementActivity) {
  injectDeviceManagementActivity2(deviceManagementActivity)
  }

  override fun injectDownloadActivity(downloadActivity: DownloadActivity) {
  injectDownloadActivity2(downloadActivity)
  }

  override fun injectDownloadEpisodesActivity(downloadEpisodesActivity: DownloadEpisodesActivity) {
  injectDownloadEpisodesActivity2(downloadEpisodesActivity)
  }

  override fun injectDownloadSelectActivity(downloadSelectActivity: DownloadSelectActivity) {
  injectDownloadSelectActivity2(downloadSelectActivity)
  }

  override fun injectDownloadUploadSettingsActivity(downloadUploadSettingsActivity: DownloadUploadSettingsActivity) {
  injectDownloadUploadSettingsActivity2(downloadUploadSettingsActivity)
  }

  override fun injectDownloadingActivity(downloadingActivity: DownloadingActivity) {
  injectDownloadingActivity2(downloadingActivity)
  }

  override fun injectEditBioActivity(editBioActivity: EditBioActivity) {
  injectEditBioActivity2(editBioActivity)
  }

  override fun injectEditNicknameActivity(editNicknameActivity: EditNicknameActivity) {
  injectEditNicknameActivity2(editNicknameActivity)
  }

  override fun injectEditProfileActivity(editProfileActivity: EditProfileActivity) {
  injectEditProfileActivity2(editProfileActivity)
  }

  override fun injectFeedbackSubmitActivity(feedbackSubmitActivity: FeedbackSubmitActivity) {
  injectFeedbackSubmitActivity2(feedbackSubmitActivity)
  }

  override fun injectFilterActivity(filterActivity: FilterActivity) {
  injectFilterActivity2(filterActivity)
  }

  override fun injectForgotPasswordActivity(forgotPasswordActivity: ForgotPasswordActivity) {
  injectForgotPasswordActivity2(forgotPasswordActivity)
  }

  override fun injectH5CanvasActivity(h5CanvasActivity: H5CanvasActivity) {
  injectH5CanvasActivity2(h5CanvasActivity)
  }

  override fun injectHelpFeedbackActivity(helpFeedbackActivity: HelpFeedbackActivity) {
  injectHelpFeedbackActivity2(helpFeedbackActivity)
  }

  override fun injectHistoryActivity(historyActivity: HistoryActivity) {
  injectHistoryActivity2(historyActivity)
  }

  override fun injectInviteActivity(inviteActivity: InviteActivity) {
  injectInviteActivity2(inviteActivity)
  }

  override fun injectLoginActivity(loginActivity: LoginActivity) {
  injectLoginActivity2(loginActivity)
  }

  /**
   * MainActivity goes through the same forwarding as every other screen. All of its startup
   * collaborators are resolved inside injectMainActivity2 during this single call.
   */
  override fun injectMainActivity(mainActivity: MainActivity) {
  injectMainActivity2(mainActivity)
  }

  override fun injectMembershipActivity(membershipActivity: MembershipActivity) {
  injectMembershipActivity2(membershipActivity)
  }

  override fun injectMessageCenterActivity(messageCenterActivity: MessageCenterActivity) {
  injectMessageCenterActivity2(messageCenterActivity)
  }

  override fun injectMessageListActivity(messageListActivity: MessageListActivity) {
  injectMessageListActivity2(messageListActivity)
  }

  override fun injectMyCollectionActivity(myCollectionActivity: MyCollectionActivity) {
  injectMyCollectionActivity2(myCollectionActivity)
  }

  override fun injectMyFeedbackActivity(myFeedbackActivity: MyFeedbackActivity) {
  injectMyFeedbackActivity2(myFeedbackActivity)
  }

  override fun injectNoticeDetailActivity(noticeDetailActivity: NoticeDetailActivity) {
  injectNoticeDetailActivity2(noticeDetailActivity)
  }

  override fun injectOfflinePlayerActivity(offlinePlayerActivity: OfflinePlayerActivity) {
  injectOfflinePlayerActivity2(offlinePlayerActivity)
  }

  override fun injectOpenSourceLicensesActivity(openSourceLicensesActivity: OpenSourceLicensesActivity) {
  injectOpenSourceLicensesActivity2(openSourceLicensesActivity)
  }

  override fun injectOrderListActivity(orderListActivity: OrderListActivity) {
  injectOrderListActivity2(orderListActivity)
  }

  override fun injectPlaybackErrorLogActivity(playbackErrorLogActivity: PlaybackErrorLogActivity) {
  injectPlaybackErrorLogActivity2(playbackErrorLogActivity)
  }

  override fun injectPlaybackSettingsActivity(playbackSettingsActivity: PlaybackSettingsActivity) {
  injectPlaybackSettingsActivity2(playbackSettingsActivity)
  }

  override fun injectPlaylistDetailActivity(playlistDetailActivity: PlaylistDetailActivity) {
  injectPlaylistDetailActivity2(playlistDetailActivity)
  }

  override fun injectPlaylistSquareActivity(playlistSquareActivity: PlaylistSquareActivity) {
  injectPlaylistSquareActivity2(playlistSquareActivity)
  }

  override fun injectProxyGateActivity(proxyGateActivity: ProxyGateActivity) {
  injectProxyGateActivity2(proxyGateActivity)
  }

  override fun injectRegionPickerActivity(regionPickerActivity: RegionPickerActivity) {
  injectRegionPickerActivity2(regionPickerActivity)
  }

  override fun injectRegisterActivity(registerActivity: RegisterActivity) {
  injectRegisterActivity2(registerActivity)
  }

  override fun injectSeltaNoActivity(seltaNoActivity: SeltaNoActivity) {
  injectSeltaNoActivity2(seltaNoActivity)
  }

  override fun injectSeltaNoLogActivity(seltaNoLogActivity: SeltaNoLogActivity) {
  injectSeltaNoLogActivity2(seltaNoLogActivity)
  }

  override fun injectSearchActivity(searchActivity: SearchActivity) {
  injectSearchActivity2(searchActivity)
  }

  override fun injectSettingsActivity(settingsActivity: SettingsActivity) {
  injectSettingsActivity2(settingsActivity)
  }

  override fun injectSettingsWebPageActivity(settingsWebPageActivity: SettingsWebPageActivity) {
  injectSettingsWebPageActivity2(settingsWebPageActivity)
  }

  override fun injectTellaToDetailActivity(tellaToDetailActivity: TellaToDetailActivity) {
  injectTellaToDetailActivity2(tellaToDetailActivity)
  }

  override fun injectStorageActivity(storageActivity: StorageActivity) {
  injectStorageActivity2(storageActivity)
  }

  override fun injectTaskCenterActivity(taskCenterActivity: TaskCenterActivity) {
  injectTaskCenterActivity2(taskCenterActivity)
  }

  override fun injectTaskEventActivity(taskEventActivity: TaskEventActivity) {
  injectTaskEventActivity2(taskEventActivity)
  }

  override fun injectTaskHistoryActivity(taskHistoryActivity: TaskHistoryActivity) {
  injectTaskHistoryActivity2(taskHistoryActivity)
  }

  override fun injectTaskLevelActivity(taskLevelActivity: TaskLevelActivity) {
  injectTaskLevelActivity2(taskLevelActivity)
  }

  override fun injectTaskMallActivity(taskMallActivity: TaskMallActivity) {
  injectTaskMallActivity2(taskMallActivity)
  }

  override fun injectTaskRedeemDetailActivity(taskRedeemDetailActivity: TaskRedeemDetailActivity) {
  injectTaskRedeemDetailActivity2(taskRedeemDetailActivity)
  }

  override fun injectThemePlaylistAllActivity(themePlaylistAllActivity: ThemePlaylistAllActivity) {
  injectThemePlaylistAllActivity2(themePlaylistAllActivity)
  }

  override fun injectUserDetailActivity(userDetailActivity: UserDetailActivity) {
  injectUserDetailActivity2(userDetailActivity)
  }

  /**
   * VideoDetailActivity is the last override. Forwarding triggers the long chain of factories and
   * provider lookups in injectVideoDetailActivity2, each evaluated in the order written there.
   */
  override fun injectVideoDetailActivity(videoDetailActivity: VideoDetailActivity) {
  injectVideoDetailActivity2(videoDetailActivity)
  }

  /**
   * From here on, factory methods build a new presenter on every call from provider values. The
   * three auth-screen presenters (login, register, forgot password) are the only ones that also
   * take the application Context.
   */
  private fun loginPresenter(): LoginPresenter {
    return LoginPresenter(SingletonCImpl.getAuthRepositoryProvider(singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl)))
  }

  /**
   * This differs from loginPresenter only by the invite repository passed between the auth
   * repository and the Context.
   */
  private fun registerPresenter(): RegisterPresenter {
    return RegisterPresenter(SingletonCImpl.getAuthRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getInviteRepositoryProvider(singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl)))
  }

  private fun forgotPasswordPresenter(): ForgotPasswordPresenter {
    return ForgotPasswordPresenter(SingletonCImpl.getAuthRepositoryProvider(singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl)))
  }

  private fun feedbackSubmitPresenter(): FeedbackSubmitPresenter {
    return FeedbackSubmitPresenter(SingletonCImpl.getHelpFeedbackRepositoryProvider(singletonCImpl).get())
  }

  /**
   * SettingsPresenter takes six positional arguments. If any two parameters share a type, swapping
   * them would still compile, so keep this order matched to SettingsPresenter's constructor.
   */
  private fun settingsPresenter(): SettingsPresenter {
    return SettingsPresenter(SingletonCImpl.getSessionStoreProvider(singletonCImpl).get(), SingletonCImpl.getAuthRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getStorageRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getTellaToRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getProvideRuleModeRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getDetailLayoutDebugStoreProvider(singletonCImpl).get())
  }

  private fun storagePresenter(): StoragePresenter {
    return StoragePresenter(SingletonCImpl.getStorageRepositoryProvider(singletonCImpl).get())
  }

  private fun helpFeedbackPresenter(): HelpFeedbackPresenter {
    return HelpFeedbackPresenter(SingletonCImpl.getHelpFeedbackRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getSessionStoreProvider(singletonCImpl).get())
  }

  private fun myFeedbackPresenter(): MyFeedbackPresenter {
    return MyFeedbackPresenter(SingletonCImpl.getHelpFeedbackRepositoryProvider(singletonCImpl).get())
  }

  private fun avatarPickerPresenter(): AvatarPickerPresenter {
    return AvatarPickerPresenter(SingletonCImpl.getProfileEditRepositoryProvider(singletonCImpl).get())
  }

  private fun aboutPresenter(): AboutPresenter {
    return AboutPresenter(SingletonCImpl.getAboutRepositoryProvider(singletonCImpl).get())
  }

  /**
   * Membership needs four collaborators: its repository, login state, a purchase executor and the
   * ad user-policy repository, all read from singleton providers.
   */
  private fun membershipPresenter(): MembershipPresenter {
    return MembershipPresenter(SingletonCImpl.getMembershipRepositoryImplProvider(singletonCImpl).get(), SingletonCImpl.getLoginStateProviderImplProvider(singletonCImpl).get(), SingletonCImpl.getMembershipPurchaseExecutorProvider(singletonCImpl).get(), SingletonCImpl.getAdUserPolicyRepositoryProvider(singletonCImpl).get())
  }

  private fun orderListPresenter(): OrderListPresenter {
    return OrderListPresenter(SingletonCImpl.getOrderRepositoryProvider(singletonCImpl).get())
  }

  private fun calendarPresenter(): CalendarPresenter {
    return CalendarPresenter(SingletonCImpl.getCalendarRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getVideoInteractionRepositoryProvider(singletonCImpl).get())
  }

  private fun comingSoonPresenter(): ComingSoonPresenter {
    return ComingSoonPresenter(SingletonCImpl.getComingSoonRepositoryProvider(singletonCImpl).get())
  }

  private fun historyPresenter(): HistoryPresenter {
    // The watch-history repository used here also feeds the DownloadEpisodes, page-level download
    // and VideoDetail presenters, as well as VideoDetailActivity.playbackHistoryRepository.
    return HistoryPresenter(SingletonCImpl.getWatchHistoryRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getAppHistoryDeleteCommitterProvider(singletonCImpl).get())
  }

  private fun playlistSquarePresenter(): PlaylistSquarePresenter {
    return PlaylistSquarePresenter(SingletonCImpl.getPlaylistSquareRepositoryProvider(singletonCImpl).get())
  }

  private fun playlistDetailPresenter(): PlaylistDetailPresenter {
    return PlaylistDetailPresenter(SingletonCImpl.getPlaylistSquareRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getVideoInteractionRepositoryProvider(singletonCImpl).get())
  }

  private fun themePlaylistAllPresenter(): ThemePlaylistAllPresenter {
    return ThemePlaylistAllPresenter(SingletonCImpl.getPlaylistSquareRepositoryProvider(singletonCImpl).get())
  }

  private fun concurrentDownloadCountPresenter(): ConcurrentDownloadCountPresenter {
    // ConcurrentDownloadCountPresenter and DownloadUploadSettingsPresenter are built from the
    // identical pair of download-settings providers, in the same order.
    return ConcurrentDownloadCountPresenter(SingletonCImpl.getDataStoreDownloadSettingsStoreProvider(singletonCImpl).get(), SingletonCImpl.getDownloadSettingsCommitterProvider(singletonCImpl).get())
  }

  private fun downloadUploadSettingsPresenter(): DownloadUploadSettingsPresenter {
    return DownloadUploadSettingsPresenter(SingletonCImpl.getDataStoreDownloadSettingsStoreProvider(singletonCImpl).get(), SingletonCImpl.getDownloadSettingsCommitterProvider(singletonCImpl).get())
  }

  private fun downloadingPresenter(): DownloadingPresenter {
    return DownloadingPresenter(SingletonCImpl.getDownloadRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getStorageRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getDataStoreDownloadSettingsStoreProvider(singletonCImpl).get())
  }

  private fun downloadSelectPresenter(): DownloadSelectPresenter {
    // This is the only download presenter that also takes the video-detail repository and the
    // preparer returned by singletonCImpl.downloadPreparer().
    return DownloadSelectPresenter(SingletonCImpl.getDownloadRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getVideoDetailRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getStorageRepositoryProvider(singletonCImpl).get(), singletonCImpl.downloadPreparer())
  }

  private fun downloadEpisodesPresenter(): DownloadEpisodesPresenter {
    return DownloadEpisodesPresenter(SingletonCImpl.getDownloadRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getStorageRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getWatchHistoryRepositoryProvider(singletonCImpl).get())
  }

  /**
   * The name is fully qualified because this DownloadSelectPresenter lives in app.download.page
   * and would clash with the imported app.download.select class. It takes the same three
   * providers, in the same order, as DownloadEpisodesPresenter.
   */
  private fun downloadPresenter(): app.download.page.DownloadSelectPresenter {
    return app.download.page.DownloadSelectPresenter(SingletonCImpl.getDownloadRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getStorageRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getWatchHistoryRepositoryProvider(singletonCImpl).get())
  }

  private fun deviceManagementPresenter(): DeviceManagementPresenter {
    return DeviceManagementPresenter(SingletonCImpl.getDeviceManagementRepositoryImplProvider(singletonCImpl).get(), SingletonCImpl.getLoginStateProviderImplProvider(singletonCImpl).get())
  }

  private fun deviceDetailPresenter(): DeviceDetailPresenter {
    return DeviceDetailPresenter(SingletonCImpl.getDeviceManagementRepositoryImplProvider(singletonCImpl).get())
  }

  private fun taskCenterPresenter(): TaskCenterPresenter {
    // Four collaborators are passed in: the task-center repository, the RewardAdManager, task
    // progress and the reward-report committer. The last of these, together with RewardAdManager,
    // is shared with taskRedeemDetailPresenter.
    return TaskCenterPresenter(SingletonCImpl.getTaskCenterRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getRewardAdManagerProvider(singletonCImpl).get(), SingletonCImpl.getTaskProgressProvider(singletonCImpl).get(), SingletonCImpl.getRewardReportCommitterProvider(singletonCImpl).get())
  }

  private fun taskEventPresenter(): TaskEventPresenter {
    return TaskEventPresenter(SingletonCImpl.getTaskCenterRepositoryProvider(singletonCImpl).get())
  }

  private fun taskHistoryPresenter(): TaskHistoryPresenter {
    return TaskHistoryPresenter(SingletonCImpl.getTaskCenterRepositoryProvider(singletonCImpl).get())
  }

  private fun taskLevelPresenter(): TaskLevelPresenter {
    return TaskLevelPresenter(SingletonCImpl.getTaskCenterRepositoryProvider(singletonCImpl).get())
  }

  private fun taskMallPresenter(): TaskMallPresenter {
    // Mall and redeem-detail presenters both read the Mall repository provider. The redeem
    // presenter adds the reward-ad manager and reward-report committer.
    return TaskMallPresenter(SingletonCImpl.getMallRepositoryProvider(singletonCImpl).get())
  }

  private fun taskRedeemDetailPresenter(): TaskRedeemDetailPresenter {
    return TaskRedeemDetailPresenter(SingletonCImpl.getMallRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getRewardAdManagerProvider(singletonCImpl).get(), SingletonCImpl.getRewardReportCommitterProvider(singletonCImpl).get())
  }

  private fun playbackSettingsPresenter(): PlaybackSettingsPresenter {
    // These five playback providers are also assigned directly to OfflinePlayerActivity and
    // VideoDetailActivity. A settings change made through this presenter reaches them only if the
    // providers are scoped.
    return PlaybackSettingsPresenter(SingletonCImpl.getPlaybackKernelStoreProvider(singletonCImpl).get(), SingletonCImpl.getPlaybackKernelManagerProvider(singletonCImpl).get(), SingletonCImpl.getPlayerPipStoreProvider(singletonCImpl).get(), SingletonCImpl.getPlaybackPreferenceStoreProvider(singletonCImpl).get(), SingletonCImpl.getPlaybackSettingsCommitterProvider(singletonCImpl).get())
  }

  private fun appearancePresenter(): AppearancePresenter {
    return AppearancePresenter(SingletonCImpl.getAppearancePrefsProvider(singletonCImpl).get())
  }

  private fun accountInfoPresenter(): AccountInfoPresenter {
    return AccountInfoPresenter(SingletonCImpl.getSessionStoreProvider(singletonCImpl).get())
  }

  private fun playbackErrorLogPresenter(): ErrorLogPresenter {
    // This builds an ErrorLogPresenter over the PlaybackErrorLog provider, the same provider
    // VideoDetailActivity.playStatsReporter reads.
    return ErrorLogPresenter(SingletonCImpl.getPlaybackErrorLogProvider(singletonCImpl).get())
  }

  private fun editProfilePresenter(): EditProfilePresenter {
    return EditProfilePresenter(SingletonCImpl.getProfileEditRepositoryProvider(singletonCImpl).get())
  }

  private fun messageCenterPresenter(): MessageCenterPresenter {
    return MessageCenterPresenter(SingletonCImpl.getMessageRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getLoginStateProviderImplProvider(singletonCImpl).get(), SingletonCImpl.getMessageSyncerProvider(singletonCImpl).get())
  }

  private fun messageListPresenter(): MessageListPresenter {
    return MessageListPresenter(SingletonCImpl.getMessageRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getLoginStateProviderImplProvider(singletonCImpl).get())
  }

  private fun myCollectionPresenter(): MyCollectionPresenter {
    // episodeRepositoryProvider is read as a property on singletonCImpl rather than through a
    // static get accessor like its neighbours.
    return MyCollectionPresenter(SingletonCImpl.getCollectionRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getCollectionStoreProvider(singletonCImpl).get(), singletonCImpl.episodeRepositoryProvider.get())
  }

  private fun searchPresenter(): SearchPresenter {
    // The title-search repository passed last here is also given to detailTitleSearchPresenter and
    // videoDetailPresenter.
    return SearchPresenter(SingletonCImpl.getSearchRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getSearchHistoryStoreProvider(singletonCImpl).get(), SingletonCImpl.getActionTrackerProvider(singletonCImpl).get(), SingletonCImpl.getTitleSearchRepositoryProvider(singletonCImpl).get())
  }

  private fun userDetailPresenter(): UserDetailPresenter {
    return UserDetailPresenter(SingletonCImpl.getUserDetailRepositoryProvider(singletonCImpl).get())
  }

  /**
   * This is called from the H5Canvas injection, from detailCustomTabPageFactory and through the
   * companion accessor. Each call yields a separate resolver over the ServiceOriginCoordinator
   * provider's value.
   */
  private fun h5PageUrlResolver(): ServiceUrlResolver {
    return ServiceUrlResolver(SingletonCImpl.getServiceOriginCoordinatorProvider(singletonCImpl).get())
  }

  private fun detailCustomTabPageFactory(): DetailRouter {
    // The router is built from the route dispatcher, a freshly made ServiceUrlResolver, and the
    // value of singletonCImpl.richTextFetcherBindingProvider, passed in that order.
    return DetailRouter(SingletonCImpl.getAppRouteDispatcherProvider(singletonCImpl).get(), h5PageUrlResolver(), singletonCImpl.richTextFetcherBindingProvider.get())
  }

  private fun detailPromoPresenter(): DetailPromoPresenter {
    return DetailPromoPresenter(SingletonCImpl.getPromoRepositoryProvider(singletonCImpl).get())
  }

  /**
   * The name is fully qualified because app.callback.SearchPresenter differs from the imported
   * app.search.entry.SearchPresenter that SearchActivity receives. This one takes only the
   * title-search repository.
   */
  private fun detailTitleSearchPresenter(): app.callback.SearchPresenter {
    return app.callback.SearchPresenter(SingletonCImpl.getTitleSearchRepositoryProvider(singletonCImpl).get())
  }

  private fun reviewPanelPresenter(): ReviewPresenter {
    // The review repository read here is the same one the ReviewDetailPresenter lambda in
    // injectVideoDetailActivity2 looks up on each get().
    return ReviewPresenter(SingletonCImpl.getReviewRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getReviewInteractionRepositoryProvider(singletonCImpl).get())
  }

  private fun videoCommentsPresenter(): VideoCommentsPresenter {
    // The comments presenter takes the comment repository and the ExternalSource provider's value;
    // the latter also fills VideoDetailActivity.ruleModeGate and is passed to
    // videoDetailPresenter.
    return VideoCommentsPresenter(SingletonCImpl.getCommentRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getExternalSourceProvider(singletonCImpl).get())
  }

  private fun videoDetailPresenter(): VideoDetailPresenter {
    // This constructor takes eight positional arguments. titleResolverProvider and
    // titleDetailRepositoryProvider are separate accessors on SingletonCImpl without the get
    // prefix, and they still need get() here.
    return VideoDetailPresenter(SingletonCImpl.getVideoDetailRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getWatchHistoryRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getVideoInteractionRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getVideoDetailMemoryCacheProvider(singletonCImpl).get(), SingletonCImpl.getExternalSourceProvider(singletonCImpl).get(), SingletonCImpl.titleResolverProvider(singletonCImpl).get(), SingletonCImpl.titleDetailRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getTitleSearchRepositoryProvider(singletonCImpl).get())
  }

  private fun cyvaNoPresenter(): ChatRoom {
    // The watch-room repository is resolved now, but the client provider is passed unresolved,
    // leaving it to ChatRoom to call get() on it.
    return ChatRoom(SingletonCImpl.getWatchRoomRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getWatchRoomClientProvider(singletonCImpl))
  }

  companion object {
    @JvmStatic
    fun h5PageUrlResolverOf(activityCImpl: ActivityCImpl): ServiceUrlResolver {
      // This delegates to the private factory, so every call returns a new ServiceUrlResolver.
      return activityCImpl.h5PageUrlResolver()
    }

    @JvmStatic
    fun playlistSquarePresenterOf(activityCImpl: ActivityCImpl): PlaylistSquarePresenter {
      // Like the other bridges, this builds a new PlaylistSquarePresenter per call, separate from
      // the one PlaylistSquareActivity receives.
      return activityCImpl.playlistSquarePresenter()
    }

    @JvmStatic
    fun videoCommentsPresenterOf(activityCImpl: ActivityCImpl): VideoCommentsPresenter {
      // This returns a fresh VideoCommentsPresenter, distinct from the discussionPresenter already
      // assigned to any VideoDetailActivity.
      return activityCImpl.videoCommentsPresenter()
    }
  }
}
