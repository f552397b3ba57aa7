/*
 * Supplies fragment-level dependencies: each public inject method forwards to a private helper
 * that assigns the fragment's fields, mostly from providers on the singleton component and, for
 * three fragments, from helpers on the activity component. Presenters are not cached here; each
 * injection builds a fresh presenter from provider values, so two injections of one fragment type
 * get two presenters. View model factories come from the activity component, and view components
 * get their own builder from this class.
 */
package com.pelrarix.bwandroidvideo

import app.activitypage.ActivityPagePresenter
import app.search.adapter.AllSourcesResultPresenter
import app.tellato.comment.CommentDialogFragment
import app.filter.FilterPresenter
import app.filter.RankingPresenter
import app.jalriza.JalriZaPresenter
import app.home.HomePresenter
import app.home.channel.HomeChannelActions
import app.home.channel.HomeChannelPresenter
import invite.InvitePresenter
import app.profile.card.ProfilePresenter
import app.search.injection.SearchResultListPresenter
import app.tellato.TellaToRecommendPresenter
import app.shorts.ShortsViewModel
import androidx.fragment.app.Fragment
import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment
import com.pelrarix.bwandroidvideo.ui.feature.filter.RankingContentFragment
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment
import com.pelrarix.bwandroidvideo.ui.feature.search.rulemode.AllSourcesResultFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * Holds references to the outer components whose providers and helpers fill fragment fields.
 */
internal class FragmentCImpl(
  private val singletonCImpl: DaggerApp_HiltComponents_SingletonC.SingletonCImpl,
  private val activityRetainedCImpl: ActivityRetainedCImpl,
  private val activityCImpl: ActivityCImpl,
  fragment: Fragment,
) : `App_HiltComponents$FragmentC`() {
  private val fragmentCImpl: FragmentCImpl = this

  /**
   * Each call builds a new presenter around the current activityPageRepositoryProvider value; the
   * presenter builders below follow the same pattern.
   */
  private fun activityPagePresenter(): ActivityPagePresenter = ActivityPagePresenter(singletonCImpl.activityPageRepositoryProvider.get())

  private fun allSourcesResultPresenter(): AllSourcesResultPresenter = AllSourcesResultPresenter(singletonCImpl.externalSearchSourcesProvider.get())

  private fun filterPresenter(): FilterPresenter = FilterPresenter(singletonCImpl.filterRepositoryProvider.get())

  private fun jalriZaPresenter(): JalriZaPresenter = JalriZaPresenter(singletonCImpl.jalriZaRepositoryProvider.get(),
      singletonCImpl.videoInteractionRepositoryProvider.get())

  /**
   * Eight arguments in constructor order; the last is a freshly built HomeChannelActions, so each
   * presenter gets its own actions object while the repositories come from providers on the
   * singleton component.
   */
  private fun homeChannelPresenter(): HomeChannelPresenter = HomeChannelPresenter(singletonCImpl.homeRepositoryProvider.get(),
      singletonCImpl.uninterestedRepositoryProvider.get(), singletonCImpl.loginStateProviderImplProvider.get(),
      singletonCImpl.adManagerProvider.get(), singletonCImpl.watchHistoryRepositoryProvider.get(),
      singletonCImpl.followUpdatesRepositoryProvider.get(), singletonCImpl.channelConfigRepositoryProvider.get(),
      homeFollowReserveCoordinator())

  /**
   * Called only from homeChannelPresenter; it reads loginStateProviderImplProvider, also read by
   * homeChannelPresenter, and videoInteractionRepositoryProvider, also read by jalriZaPresenter.
   */
  private fun homeFollowReserveCoordinator(): HomeChannelActions = HomeChannelActions(singletonCImpl.loginStateProviderImplProvider.get(),
      singletonCImpl.videoInteractionRepositoryProvider.get(), singletonCImpl.comingSoonRepositoryProvider.get())

  private fun homePresenter(): HomePresenter = HomePresenter(singletonCImpl.channelConfigRepositoryProvider.get(), singletonCImpl.searchRepositoryProvider.get())

  /**
   * InvitePresenter and ProfilePresenter, like TabHostFragment, read sessionStoreProvider.
   */
  private fun invitePresenter(): InvitePresenter = InvitePresenter(singletonCImpl.inviteRepositoryProvider.get(),
      singletonCImpl.sessionStoreProvider.get())

  /**
   * The widest constructor here: eight repository and session values, all taken from singleton
   * providers in constructor order.
   */
  private fun profilePresenter(): ProfilePresenter = ProfilePresenter(singletonCImpl.profileRepositoryProvider.get(),
      singletonCImpl.profileCardDecorRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(),
      singletonCImpl.sessionStoreProvider.get(), singletonCImpl.watchHistorySyncerProvider.get(),
      singletonCImpl.messageBadgeRepositoryProvider.get(), singletonCImpl.loginStateProviderImplProvider.get(),
      singletonCImpl.profileLayoutRepositoryProvider.get())

  private fun rankingPresenter(): RankingPresenter = RankingPresenter(singletonCImpl.filterRepositoryProvider.get())

  /**
   * Reads the same externalSearchSourcesProvider as allSourcesResultPresenter.
   */
  private fun searchResultListPresenter(): SearchResultListPresenter = SearchResultListPresenter(singletonCImpl.externalSearchSourcesProvider.get())

  /**
   * Mixes provider values with two values built by direct singleton methods,
   * tellaToDetailFeedRepository and defaultVideoParseService, and the application context from
   * ApplicationContextModule; argument order follows the constructor.
   */
  private fun tellaToRecommendPresenter(): TellaToRecommendPresenter = TellaToRecommendPresenter(singletonCImpl.tellaToRepositoryProvider.get(),
      singletonCImpl.tellaToDetailFeedRepository(), singletonCImpl.defaultVideoParseService(),
      singletonCImpl.defaultEpisodeTicketResolverProvider.get(),
      singletonCImpl.playFailureReporterProvider.get(), singletonCImpl.tellaToWatchEventSinkProvider.get(),
      ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))

  /**
   * Each private inject helper assigns fields on the given fragment and returns the same instance;
   * the public overrides below ignore that return value.
   */
  private fun injectInviteFragment2(instance: InviteFragment): InviteFragment {
    instance.presenter = invitePresenter()
    return instance
  }

  private fun injectAllSourcesResultFragment2(instance: AllSourcesResultFragment):
      AllSourcesResultFragment {
    instance.presenter = allSourcesResultPresenter()
    // The actionTrackerProvider value is stored here as tracker and in SearchResultListFragment as
    // sampleTracker.
    instance.tracker = singletonCImpl.actionTrackerProvider.get()
    return instance
  }

  private fun injectSearchResultListFragment2(instance: SearchResultListFragment):
      SearchResultListFragment {
    instance.presenter = searchResultListPresenter()
    instance.sampleTracker = singletonCImpl.actionTrackerProvider.get()
    return instance
  }

  private fun injectHomeChannelFragment2(instance: HomeChannelFragment): HomeChannelFragment {
    // Builds the presenter first, then reads adManagerProvider and homeRepositoryProvider again
    // for the fragment's own fields, the same providers the presenter received.
    instance.presenter = homeChannelPresenter()
    instance.firstContentSignal = singletonCImpl.getHomeFirstContentSignalProvider.get()
    instance.adManager = singletonCImpl.adManagerProvider.get()
    instance.homeRepository = singletonCImpl.homeRepositoryProvider.get()
    return instance
  }

  private fun injectHomeFragment2(instance: HomeFragment): HomeFragment {
    instance.presenter = homePresenter()
    instance.channelConfigRepository = singletonCImpl.channelConfigRepositoryProvider.get()
    // appRouteDispatcherProvider also fills statusBarInset, pageEventHandler and the H5 fragment's
    // appRouteDispatcher, so one provider backs four fields.
    instance.appRouteDispatcher = singletonCImpl.appRouteDispatcherProvider.get()
    instance.homeRepository = singletonCImpl.homeRepositoryProvider.get()
    return instance
  }

  private fun injectProfileFragment2(instance: ProfileFragment): ProfileFragment {
    // ProfileFragment takes adManagerProvider directly, as HomeChannelFragment does, and
    // appTabConfigManager from the provider TabHostFragment also uses.
    instance.presenter = profilePresenter()
    instance.appTabConfigManager = singletonCImpl.appTabConfigManagerProvider.get()
    instance.adManager = singletonCImpl.adManagerProvider.get()
    return instance
  }

  private fun injectCustomTabHostFragment2(instance: CustomTabHostFragment): CustomTabHostFragment {
    instance.pageUiConfigRepository = singletonCImpl.pageUiConfigRepositoryProvider.get()
    // tabStateRepository is filled from homeRepositoryProvider, the provider HomeFragment uses for
    // homeRepository and SideDrawerDialogFragment for pageNavigator.
    instance.tabStateRepository = singletonCImpl.homeRepositoryProvider.get()
    instance.statusBarInset = singletonCImpl.appRouteDispatcherProvider.get()
    return instance
  }

  private fun injectJalriZaFragment2(instance: JalriZaFragment): JalriZaFragment {
    // Only the presenter is injected; its two repositories come from jalriZaPresenter.
    instance.presenter = jalriZaPresenter()
    return instance
  }

  private fun injectSideDrawerDialogFragment2(instance: SideDrawerDialogFragment):
      SideDrawerDialogFragment {
    // No presenter here; pageNavigator is filled from homeRepositoryProvider.
    instance.pageUiConfigRepository = singletonCImpl.pageUiConfigRepositoryProvider.get()
    instance.pageNavigator = singletonCImpl.homeRepositoryProvider.get()
    return instance
  }

  private fun injectTellaToCommentSheet2(instance: CommentDialogFragment): CommentDialogFragment {
    // The comment sheet's presenter comes from the activity component rather than the singleton
    // one, so it depends on the activityCImpl passed in at construction.
    instance.presenter = ActivityCImpl.videoCommentsPresenterOf(activityCImpl)
    return instance
  }

  private fun injectTellaToRecommendFragment2(instance: TellaToRecommendFragment):
      TellaToRecommendFragment {
    // viewModel receives a TellaToRecommendPresenter; parseService and ticketResolver below repeat
    // lookups the presenter already made, calling defaultVideoParseService again rather than
    // reusing the presenter's argument.
    instance.viewModel = tellaToRecommendPresenter()
    instance.parseService = singletonCImpl.defaultVideoParseService()
    instance.ticketResolver = singletonCImpl.defaultEpisodeTicketResolverProvider.get()
    // This and the next four fields each come from a separate playback provider on the singleton
    // component.
    instance.kernelRouter = singletonCImpl.playbackKernelManagerProvider.get()
    instance.kernelPreferences = singletonCImpl.playbackKernelStoreProvider.get()
    instance.playbackSpeedStore = singletonCImpl.playbackSpeedStoreProvider.get()
    instance.playbackPreferenceStore = singletonCImpl.playbackPreferenceStoreProvider.get()
    instance.kernelController = singletonCImpl.playbackSettingsCommitterProvider.get()
    return instance
  }

  private fun injectTabHostFragment2(instance: TabHostFragment): TabHostFragment {
    // Uses no presenter; both fields come straight from singleton providers.
    instance.appTabConfigManager = singletonCImpl.appTabConfigManagerProvider.get()
    instance.sessionStore = singletonCImpl.sessionStoreProvider.get()
    return instance
  }

  private fun injectPlaylistSquareTabFragment2(instance: PlaylistSquareTabFragment):
      PlaylistSquareTabFragment {
    // Like the comment sheet, this presenter comes from an activity component helper, tying it to
    // activityCImpl.
    instance.presenter = ActivityCImpl.playlistSquarePresenterOf(activityCImpl)
    return instance
  }

  private fun injectActivityPageChannelFragment2(instance: ActivityPageChannelFragment):
      ActivityPageChannelFragment {
    instance.presenter = activityPagePresenter()
    instance.pageEventHandler = singletonCImpl.appRouteDispatcherProvider.get()
    return instance
  }

  private fun injectFilterContentFragment2(instance: FilterContentFragment): FilterContentFragment {
    // FilterContentFragment and RankingContentFragment each get a new presenter built on
    // filterRepositoryProvider, so their presenters are separate objects.
    instance.presenter = filterPresenter()
    return instance
  }

  private fun injectRankingContentFragment2(instance: RankingContentFragment): RankingContentFragment {
    instance.presenter = rankingPresenter()
    return instance
  }

  private fun injectShortsFragment2(instance: ShortsFragment): ShortsFragment {
    // ShortsViewModel is built with no arguments, so no provider is consulted for this fragment.
    instance.presenter = ShortsViewModel()
    return instance
  }

  private fun injectH5ChannelFragment2(instance: H5ChannelFragment): H5ChannelFragment {
    instance.appRouteDispatcher = singletonCImpl.appRouteDispatcherProvider.get()
    // userSession is filled by the activity component's h5PageUrlResolverOf helper, not by a
    // singleton provider.
    instance.userSession = ActivityCImpl.h5PageUrlResolverOf(activityCImpl)
    return instance
  }

  /**
   * Delegates to the activity component, so fragments reuse the activity's view model factory
   * source.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
      activityCImpl.getHiltInternalFactoryFactory()

  /**
   * Public entry point; forwarding to injectInviteFragment2 is the pattern every override below
   * follows, each discarding the returned instance.
   */
  override fun injectInviteFragment(inviteFragment: InviteFragment) {
    injectInviteFragment2(inviteFragment)
  }

  override fun injectActivityPageChannelFragment(fragment: ActivityPageChannelFragment) {
    injectActivityPageChannelFragment2(fragment)
  }

  override fun injectAllSourcesResultFragment(fragment: AllSourcesResultFragment) {
    injectAllSourcesResultFragment2(fragment)
  }

  override fun injectCustomTabHostFragment(fragment: CustomTabHostFragment) {
    injectCustomTabHostFragment2(fragment)
  }

  override fun injectFilterContentFragment(fragment: FilterContentFragment) {
    injectFilterContentFragment2(fragment)
  }

  override fun injectJalriZaFragment(fragment: JalriZaFragment) {
    injectJalriZaFragment2(fragment)
  }

  override fun injectH5ChannelFragment(fragment: H5ChannelFragment) {
    injectH5ChannelFragment2(fragment)
  }

  override fun injectHomeChannelFragment(fragment: HomeChannelFragment) {
    injectHomeChannelFragment2(fragment)
  }

  override fun injectHomeFragment(fragment: HomeFragment) {
    injectHomeFragment2(fragment)
  }

  override fun injectPlaylistSquareTabFragment(fragment: PlaylistSquareTabFragment) {
    injectPlaylistSquareTabFragment2(fragment)
  }

  override fun injectProfileFragment(fragment: ProfileFragment) {
    injectProfileFragment2(fragment)
  }

  override fun injectRankingContentFragment(fragment: RankingContentFragment) {
    injectRankingContentFragment2(fragment)
  }

  override fun injectSearchResultListFragment(fragment: SearchResultListFragment) {
    injectSearchResultListFragment2(fragment)
  }

  override fun injectTellaToCommentSheet(sheet: CommentDialogFragment) {
    injectTellaToCommentSheet2(sheet)
  }

  override fun injectTellaToRecommendFragment(fragment: TellaToRecommendFragment) {
    injectTellaToRecommendFragment2(fragment)
  }

  override fun injectShortsFragment(shortsFragment: ShortsFragment) {
    injectShortsFragment2(shortsFragment)
  }

  override fun injectSideDrawerDialogFragment(fragment: SideDrawerDialogFragment) {
    injectSideDrawerDialogFragment2(fragment)
  }

  override fun injectTabHostFragment(fragment: TabHostFragment) {
    injectTabHostFragment2(fragment)
  }

  /**
   * ViewComponentBuilderImpl is constructed with no arguments, so none of this component's
   * references are passed to it.
   */
  override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
      ViewComponentBuilderImpl()
}
