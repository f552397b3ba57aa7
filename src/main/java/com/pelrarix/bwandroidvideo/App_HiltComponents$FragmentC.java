/*
 * Declares the Dagger component that Hilt creates for each fragment, under @FragmentScoped,
 * collecting the member-injection methods that fill @Inject fields of the app's fragments,
 * including two dialog fragments. Every inject method carries @Override, so one of the implemented
 * injector or entry-point interfaces declares it, and a concrete subclass supplies the body.
 * Through DefaultViewModelFactories.FragmentEntryPoint it serves Hilt's ViewModel factory to
 * fragments. Through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint it builds
 * view components tied to a fragment.
 */
package com.pelrarix.bwandroidvideo;

import app.activitypage.ActivityPageChannelFragmentInjector;
import app.search.adapter.AllSourcesResultInjector;
import app.home.channel.HomeChannelEntryPoint;
import app.tellato.comment.CommentDialogFragment;
import app.tellato.comment.TellaToCommentSheetInjector;
import drawer.SideDrawerInjector;
import app.filter.FilterContentFragmentComponent;
import app.filter.RankingContentFragmentComponent;
import jalriza.JalriZaEntryPoint;
import app.h5.deferred.H5ChannelEntryPoint;
import app.home.HomeFragmentInjector;
import invite.InviteFragmentInjector;
import playlistsquare.PlaylistFragmentEntryPoint;
import app.profile.card.ProfileFragmentEntryPoint;
import app.search.injection.SearchResultListInjector;
import app.tellato.TellaToRecommendEntryPoint;
import shorts.ShortsFragmentComponent;
import app.tabhost.CustomTabHostFragmentComponent;
import app.tabs.TabHostFragmentComponent;

import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment;
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment;
import com.pelrarix.bwandroidvideo.ui.feature.filter.RankingContentFragment;
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment;
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment;
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment;
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment;
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment;
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteFragment;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment;
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment;
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment;
import com.pelrarix.bwandroidvideo.ui.feature.search.rulemode.AllSourcesResultFragment;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsFragment;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment;
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment;
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

/** Hilt 的 Fragment 级组件，汇总各 Fragment 的注入入口。 */
@FragmentScoped
public abstract class App_HiltComponents$FragmentC
    implements
        SideDrawerInjector,
        FilterContentFragmentComponent,
        RankingContentFragmentComponent,
        JalriZaEntryPoint,
        HomeFragmentInjector,
        HomeChannelEntryPoint,
        ActivityPageChannelFragmentInjector,
        H5ChannelEntryPoint,
        InviteFragmentInjector,
        PlaylistFragmentEntryPoint,
        ProfileFragmentEntryPoint,
        SearchResultListInjector,
        AllSourcesResultInjector,
        ShortsFragmentComponent,
        TellaToCommentSheetInjector,
        TellaToRecommendEntryPoint,
        TabHostFragmentComponent,
        CustomTabHostFragmentComponent,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
  /**
   * ActivityPageChannelFragment comes from home.channel.activitypage, one level below
   * HomeChannelFragment, which has its own method.
   */
  @Override
  public abstract void injectActivityPageChannelFragment(ActivityPageChannelFragment p0);

  @Override
  public abstract void injectAllSourcesResultFragment(AllSourcesResultFragment p0);

  /**
   * CustomTabHostFragment, from tabhost.host, and TabHostFragment, from tabhost, are separate
   * types. Injecting one never fills the other's fields, because Dagger injects by the declared
   * parameter type.
   */
  @Override
  public abstract void injectCustomTabHostFragment(CustomTabHostFragment p0);

  /**
   * FilterContentFragment and RankingContentFragment share the filter package, and each is matched
   * by its own component interface in the implements list.
   */
  @Override
  public abstract void injectFilterContentFragment(FilterContentFragment p0);

  /**
   * JalriZaFragment gets its members here, with fragment-scoped bindings shared across this one
   * fragment instance.
   */
  @Override
  public abstract void injectJalriZaFragment(JalriZaFragment p0);

  /**
   * H5ChannelFragment comes from home.h5, next to the H5CanvasActivity that the activity component
   * injects.
   */
  @Override
  public abstract void injectH5ChannelFragment(H5ChannelFragment p0);

  @Override
  public abstract void injectHomeChannelFragment(HomeChannelFragment p0);

  /**
   * HomeFragment is injected separately from the home channel fragments, even though they share
   * the home package prefix.
   */
  @Override
  public abstract void injectHomeFragment(HomeFragment p0);

  /**
   * InviteFragment pairs with InviteActivity, which the activity component injects through a
   * different interface.
   */
  @Override
  public abstract void injectInviteFragment(InviteFragment p0);

  /**
   * PlaylistSquareTabFragment comes from the same playlistsquare package as the three playlist
   * activities.
   */
  @Override
  public abstract void injectPlaylistSquareTabFragment(PlaylistSquareTabFragment p0);

  @Override
  public abstract void injectProfileFragment(ProfileFragment p0);

  @Override
  public abstract void injectRankingContentFragment(RankingContentFragment p0);

  /**
   * SearchResultListFragment and AllSourcesResultFragment, from search.result and search.rulemode,
   * each have their own injector.
   */
  @Override
  public abstract void injectSearchResultListFragment(SearchResultListFragment p0);

  /**
   * The method name says TellaToCommentSheet, but the parameter type is CommentDialogFragment,
   * so callers must pass a CommentDialogFragment. Renaming either side must keep the declaring
   * interface in step.
   */
  @Override
  public abstract void injectTellaToCommentSheet(CommentDialogFragment p0);

  @Override
  public abstract void injectTellaToRecommendFragment(TellaToRecommendFragment p0);

  /**
   * ShortsFragment and TellaToRecommendFragment share the shorts package, but each uses a separate
   * interface.
   */
  @Override
  public abstract void injectShortsFragment(ShortsFragment p0);

  /**
   * SideDrawerDialogFragment is a dialog fragment, yet it is still injected by this fragment-level
   * component.
   */
  @Override
  public abstract void injectSideDrawerDialogFragment(SideDrawerDialogFragment p0);

  @Override
  public abstract void injectTabHostFragment(TabHostFragment p0);
}
