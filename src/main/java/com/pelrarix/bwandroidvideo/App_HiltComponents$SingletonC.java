/*
 * Declares the application-wide Dagger component, under @Singleton. App is member-injected through
 * injectApp, and the other methods hand repositories, stores, controllers and resolvers to code
 * outside the graph. The @Override methods satisfy the entry-point interfaces it implements, while
 * the rest can only be reached through a reference of this type. It also implements Hilt's builder
 * entry points for the activity-retained and service components, which lets those components be
 * created beneath it.
 */
package com.pelrarix.bwandroidvideo;

import app.repository.DanmakuRepository;
import app.repository.DownloadRepository;
import app.repository.PageRepository;
import app.repository.PlaybackHistoryRepository;
import app.repository.TellaToRepository;
import app.repository.UserDetailRepository;

import com.pelrarix.bwandroidvideo.core.share.ShareCompletionReceiver;

import ad.event.AdEventStorage;
import app.banner2.AppSessionEntryPoint;
import app.banner2.ChannelConfigEntryPoint;
import app.banner.preview.BannerPreviewCacheEntryPoint;
import app.datastore.PreviewLayoutStore;
import app.datastore.UserPrefsStore;
import app.coroutine3.VideoDetailRepository;
import app.download.ui.EpisodeDownloadController;
import app.download.select.DownloadResolver;
import app.episode.PlayUrlResolver;
import app.episode.PlayResolver;
import files.PreviewFileCache;
import app.history.sync.HistoryManager;
import app.home3.HomeChannelSync;
import app.player.kernel.KernelPreferences;
import app.player.kernel.KernelRouter;
import flow.continuation.LoginState;
import player.AudioController;
import app.kernel.control.KernelController;
import app.profile2.ProfileLayoutLoader;
import app.player.source.PromoRepository;
import app.home.recommend.SessionStoreEntryPoint;
import app.log.RuleRegistry;
import app.rulemode.RuleModeGate;
import app.rules.RuleSyncManager;
import app.rules2.SeltaNoScriptManager;
import app.search.SearchSourceManager;
import app.player2.TellaToSeriesRecommendViewModel;
import app.sharepost.SharePosterPresenter;
import app.tellato.detail2.TellaToEntryPoint;
import app.tellato.download.TellaToDownloadPresenter;
import app.tellato.detail.EpisodeFeedUseCase;
import login.LoginController;
import app.danmaku.repository.ThirdDanmakuRepository;
import watermark.WatermarkRepository;
import app.watermark.util.WatermarkEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/** Hilt 的 Singleton 级组件，对外暴露全局单例。 */
@Singleton
public abstract class App_HiltComponents$SingletonC
    implements
        AppInjector,
        ShareCompletionReceiver.TaskShareEntryPoint,
        SessionStoreEntryPoint,
        BannerPreviewCacheEntryPoint,
        AppSessionEntryPoint,
        ChannelConfigEntryPoint,
        TellaToEntryPoint,
        WatermarkEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        SingletonComponent, GeneratedComponent {
  public abstract AdEventStorage adEventPendingStore();

  public abstract PromoRepository adPromo();

  /**
   * Returns a PreviewFileCache under the name bannerPreviewCache. Callers get that type whatever
   * the name suggests.
   */
  @Override
  public abstract PreviewFileCache bannerPreviewCache();

  /**
   * The name says channel config repository, but the declared return type is HomeChannelSync.
   */
  @Override
  public abstract HomeChannelSync channelConfigRepository();

  @Override
  public abstract DanmakuRepository danmakuRepository();

  public abstract PreviewLayoutStore detailLayoutDebug();

  public abstract VideoDetailRepository detailSource();

  @Override
  public abstract EpisodeDownloadController downloadPanelCoordinator();

  public abstract DownloadResolver downloadPreparer();

  public abstract DownloadRepository downloads();

  @Override
  public abstract PlayUrlResolver episodeTicketResolver();

  public abstract RuleModeGate external();

  @Override
  public abstract HistoryManager historyRecordCommitter();

  @Override
  public abstract void injectApp(App app);

  /**
   * Returns the same KernelRouter type as playbackKernelManager. With no qualifier on either, both
   * resolve to one Dagger binding, and if that binding is singleton-scoped they return the same
   * object.
   */
  public abstract KernelRouter kernelManager();

  /**
   * Shares its KernelPreferences binding with playbackKernelStore, because the two declarations
   * differ only in name.
   */
  public abstract KernelPreferences kernelStore();

  @Override
  public abstract LoginState loginState();

  @Override
  public abstract KernelRouter playbackKernelManager();

  @Override
  public abstract KernelPreferences playbackKernelStore();

  public abstract KernelController playbackSettingsCommitter();

  @Override
  public abstract AudioController playerPipStore();

  @Override
  public abstract WatermarkRepository playerWatermarkRepository();

  public abstract ProfileLayoutLoader profileLayout();

  public abstract RuleRegistry registry();

  public abstract RuleSyncManager ruleMode();

  public abstract SeltaNoScriptManager seltaNo();

  public abstract SearchSourceManager searchSources();

  @Override
  public abstract TellaToSeriesRecommendViewModel seriesRecommendPresenter();

  /**
   * Returns UserPrefsStore, the same type and binding as sessionStore. Both are overrides, so two
   * implemented interfaces ask for it under different names.
   */
  @Override
  public abstract UserPrefsStore session();

  @Override
  public abstract UserPrefsStore sessionStore();

  @Override
  public abstract SharePosterPresenter sharePosterPresenter();

  public abstract TellaToRepository tellaTo();

  @Override
  public abstract EpisodeFeedUseCase tellaToDetailFeedRepository();

  @Override
  public abstract TellaToDownloadPresenter tellaToDownloadPresenter();

  /**
   * The name says taskShareReporter, but the declared return type is LoginController.
   */
  @Override
  public abstract LoginController taskShareReporter();

  @Override
  public abstract ThirdDanmakuRepository thirdDanmakuRepository();

  @Override
  public abstract UserDetailRepository userDetail();

  public abstract PageRepository videoDetail();

  @Override
  public abstract PlayResolver videoParseService();

  /**
   * Like the other provision methods, it takes no arguments, and Dagger resolves the returned
   * PlaybackHistoryRepository from its binding.
   */
  public abstract PlaybackHistoryRepository watchHistory();
}
