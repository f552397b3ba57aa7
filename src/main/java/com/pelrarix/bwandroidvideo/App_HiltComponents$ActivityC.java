/*
 * Declares the Dagger component that Hilt builds for each activity, under @ActivityScoped, so any
 * binding scoped to it is shared by everything injected within one activity instance. Each
 * abstract inject method fills the @Inject members of one screen class. Each carries @Override, so
 * one of the implemented injector, component or entry-point interfaces declares the same
 * signature, and a concrete subclass must supply every body. The Hilt interfaces at the end of the
 * list let this component serve the default ViewModel factory and the ViewModel creator entry
 * point. They also let it build the fragment and view components that sit beneath it.
 */
package com.pelrarix.bwandroidvideo;

import app.about.AboutActivityEntryPoint;
import app.account.AccountInfoComponent;
import app.adtest.ui.AdTestInjector;
import appearance.AppearanceComponent;
import app.avatar.AvatarPickerInjector;
import app.calendar.hilt.CalendarActivityInjector;
import app.home.channel.ChannelPageEntryPoint;
import app.comingsoon2.ComingSoonInjector;
import app.di2.DeviceDetailInjector;
import app.devicemanagement.di.DeviceManagementEntryPoint;
import app.download.page.DownloadComponent;
import app.download3.DownloadingActivityInjector;
import app.download.select.DownloadSelectEntryPoint;
import app.downloadsettings.DownloadCountEntryPoint;
import app.downloadsettings.DownloadUploadEntryPoint;
import app.episode2.DownloadEpisodesEntryPoint;
import app.filter.FilterActivityComponent;
import forgotpassword.ForgotPasswordActivityInjector;
import app.h5.deferred.H5CanvasEntryPoint;
import app.feedback.injection.FeedbackSubmitEntryPoint;
import app.feedback.injection.HelpFeedbackEntryPoint;
import app.feedback.injection.MyFeedbackEntryPoint;
import history.HistoryComponent;
import invite.InviteComponent;
import licenses.OpenSourceLicensesComponent;
import app.di.login.LoginInjector;
import app.membership2.MembershipEntryPoint;
import messageui.BroadcastDetailComponent;
import messageui.MessageCenterComponent;
import messageui.MessageListComponent;
import app.mycollection.MyCollectionEntryPoint;
import app.notice.NoticeDetailComponent;
import app.dispatch.OfflinePlayerEntryPoint;
import app.order.OrderListComponent;
import app.playback.settings.PlaybackSettingsActivityInjector;
import app.errorlog.PlaybackErrorLogInjector;
import app.playlistui.PlaylistDetailComponent;
import app.playlistui.PlaylistSquareComponent;
import app.playlistui.ThemePlaylistAllComponent;
import app.profile.EditBioEntryPoint;
import app.profile.EditNicknameEntryPoint;
import app.profile.EditProfileEntryPoint;
import app.profile.RegionPickerEntryPoint;
import app.common.ProxyGateComponent;
import app.di.register.RegisterActivityInjector;
import app.seltano.SeltaNoComponent;
import app.seltano.SeltaNoLogComponent;
import app.search.entry.SearchActivityInjector;
import app.injection.SettingsEntryPoint;
import settingsweb.SettingsWebPageComponent;
import app.tellato.detail2.TellaToDetailInjector;
import app.storage.StorageComponent;
import app.taskcenter.ui.TaskCenterComponent;
import ui.taskevent.TaskEventComponent;
import taskcenter.history.ui.TaskHistoryComponent;
import app.taskcenter.level.TaskLevelEntryPoint;
import app.taskcenter2.TaskMallEntryPoint;
import app.taskcenter2.TaskRedeemDetailEntryPoint;
import userdetail.UserDetailInjector;
import videodetail.VideoDetailInjector;

import com.pelrarix.bwandroidvideo.ui.common.proxygate.ProxyGateActivity;
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity;
import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarActivity;
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity;
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity;
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity;
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.ForgotPasswordActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackActivity;
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity;
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ChannelPageActivity;
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5CanvasActivity;
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteActivity;
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity;
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity;
import com.pelrarix.bwandroidvideo.ui.feature.message.BroadcastDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageCenterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListActivity;
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity;
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditBioActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditNicknameActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.RegionPickerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.account.AccountInfoActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.adtest.AdTestActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.ConcurrentDownloadCountActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.DownloadUploadSettingsActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.licenses.OpenSourceLicensesActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.playerror.PlaybackErrorLogActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoLogActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.StorageActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskRedeemDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/** Hilt 的 Activity 级组件，汇总各 Activity 的注入入口。 */
@ActivityScoped
public abstract class App_HiltComponents$ActivityC
    implements MainActivityInjectorEntryPoint,
        ProxyGateComponent,
        AppearanceComponent,
        CalendarActivityInjector,
        ComingSoonInjector,
        DeviceManagementEntryPoint,
        DeviceDetailInjector,
        DownloadComponent,
        DownloadingActivityInjector,
        DownloadEpisodesEntryPoint,
        OfflinePlayerEntryPoint,
        DownloadSelectEntryPoint,
        FilterActivityComponent,
        ForgotPasswordActivityInjector,
        FeedbackSubmitEntryPoint,
        HelpFeedbackEntryPoint,
        MyFeedbackEntryPoint,
        HistoryComponent,
        ChannelPageEntryPoint,
        H5CanvasEntryPoint,
        InviteComponent,
        LoginInjector,
        MembershipEntryPoint,
        BroadcastDetailComponent,
        MessageCenterComponent,
        MessageListComponent,
        MyCollectionEntryPoint,
        NoticeDetailComponent,
        OrderListComponent,
        PlaylistDetailComponent,
        PlaylistSquareComponent,
        ThemePlaylistAllComponent,
        EditBioEntryPoint,
        EditNicknameEntryPoint,
        EditProfileEntryPoint,
        RegionPickerEntryPoint,
        AvatarPickerInjector,
        RegisterActivityInjector,
        SearchActivityInjector,
        SettingsEntryPoint,
        AboutActivityEntryPoint,
        AccountInfoComponent,
        AdTestInjector,
        DownloadCountEntryPoint,
        DownloadUploadEntryPoint,
        OpenSourceLicensesComponent,
        PlaybackSettingsActivityInjector,
        PlaybackErrorLogInjector,
        SeltaNoComponent,
        SeltaNoLogComponent,
        StorageComponent,
        SettingsWebPageComponent,
        TellaToDetailInjector,
        TaskCenterComponent,
        TaskEventComponent,
        TaskHistoryComponent,
        TaskLevelEntryPoint,
        TaskMallEntryPoint,
        TaskRedeemDetailEntryPoint,
        UserDetailInjector,
        VideoDetailInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
  // Writes into the AboutActivity passed and returns nothing, like every method here. Because it
  // overrides an interface method, its name and parameter type must change together with that
  // declaration.
  @Override
  public abstract void injectAboutActivity(AboutActivity p0);

  // Dagger decides which members to fill from the declared parameter type, AccountInfoActivity. A
  // subclass passed here would get only the @Inject fields that AccountInfoActivity and its
  // supertypes declare.
  @Override
  public abstract void injectAccountInfoActivity(AccountInfoActivity p0);

  // AdTestActivity comes from the settings adtest package and gets the same activity-scoped
  // bindings as every other screen injected by this component instance.
  @Override
  public abstract void injectAdTestActivity(AdTestActivity p0);

  @Override
  public abstract void injectAppearanceActivity(AppearanceActivity p0);

  // AvatarPickerActivity lives in profileedit.avatar, one level below the edit bio, nickname,
  // profile and region picker screens that have their own methods further down.
  @Override
  public abstract void injectAvatarPickerActivity(AvatarPickerActivity p0);

  // BroadcastDetailActivity is one of three message screens, alongside MessageCenterActivity and
  // MessageListActivity. Each has a separate method because member injection is bound to the exact
  // parameter type.
  @Override
  public abstract void injectBroadcastDetailActivity(BroadcastDetailActivity p0);

  @Override
  public abstract void injectCalendarActivity(CalendarActivity p0);

  // ChannelPageActivity comes from home.channel, the same package prefix as the channel fragments
  // that the fragment component injects.
  @Override
  public abstract void injectChannelPageActivity(ChannelPageActivity p0);

  @Override
  public abstract void injectComingSoonActivity(ComingSoonActivity p0);

  // ConcurrentDownloadCountActivity shares settings.downloadupload with
  // DownloadUploadSettingsActivity. Each needs its own method, because neither parameter type
  // covers the other.
  @Override
  public abstract void injectConcurrentDownloadCountActivity(ConcurrentDownloadCountActivity p0);

  // DeviceDetailActivity sits in a detail subpackage beneath DeviceManagementActivity, which is
  // injected by the next method.
  @Override
  public abstract void injectDeviceDetailActivity(DeviceDetailActivity p0);

  @Override
  public abstract void injectDeviceManagementActivity(DeviceManagementActivity p0);

  // DownloadActivity heads the download screens. DownloadingActivity, DownloadEpisodesActivity,
  // DownloadSelectActivity and OfflinePlayerActivity come from subpackages of the same download
  // package.
  @Override
  public abstract void injectDownloadActivity(DownloadActivity p0);

  @Override
  public abstract void injectDownloadEpisodesActivity(DownloadEpisodesActivity p0);

  @Override
  public abstract void injectDownloadSelectActivity(DownloadSelectActivity p0);

  @Override
  public abstract void injectDownloadUploadSettingsActivity(DownloadUploadSettingsActivity p0);

  // DownloadingActivity is imported from download.active, although its injector interface is
  // imported from a separate download3 package.
  @Override
  public abstract void injectDownloadingActivity(DownloadingActivity p0);

  // EditBioActivity is one of the profileedit screens. The nickname, profile and region picker
  // screens follow with their own methods.
  @Override
  public abstract void injectEditBioActivity(EditBioActivity p0);

  @Override
  public abstract void injectEditNicknameActivity(EditNicknameActivity p0);

  @Override
  public abstract void injectEditProfileActivity(EditProfileActivity p0);

  // FeedbackSubmitActivity, HelpFeedbackActivity and MyFeedbackActivity all come from
  // helpfeedback. Their three entry-point interfaces share one feedback injection package.
  @Override
  public abstract void injectFeedbackSubmitActivity(FeedbackSubmitActivity p0);

  @Override
  public abstract void injectFilterActivity(FilterActivity p0);

  // ForgotPasswordActivity, LoginActivity and RegisterActivity each have a separate method, so
  // adding a field to one of them needs no change to the other two.
  @Override
  public abstract void injectForgotPasswordActivity(ForgotPasswordActivity p0);

  // H5CanvasActivity is taken from home.h5, the package that also provides the H5ChannelFragment
  // injected by the fragment component.
  @Override
  public abstract void injectH5CanvasActivity(H5CanvasActivity p0);

  @Override
  public abstract void injectHelpFeedbackActivity(HelpFeedbackActivity p0);

  // HistoryActivity receives its members here whenever an activity of that exact type is handed
  // in.
  @Override
  public abstract void injectHistoryActivity(HistoryActivity p0);

  @Override
  public abstract void injectInviteActivity(InviteActivity p0);

  @Override
  public abstract void injectLoginActivity(LoginActivity p0);

  // MainActivity has no import, so it resolves to a class in this same package. If it moves to
  // another package, an import must be added here.
  @Override
  public abstract void injectMainActivity(MainActivity p0);

  @Override
  public abstract void injectMembershipActivity(MembershipActivity p0);

  @Override
  public abstract void injectMessageCenterActivity(MessageCenterActivity p0);

  @Override
  public abstract void injectMessageListActivity(MessageListActivity p0);

  @Override
  public abstract void injectMyCollectionActivity(MyCollectionActivity p0);

  @Override
  public abstract void injectMyFeedbackActivity(MyFeedbackActivity p0);

  @Override
  public abstract void injectNoticeDetailActivity(NoticeDetailActivity p0);

  // OfflinePlayerActivity is imported from download.player. Its entry point,
  // OfflinePlayerEntryPoint, is imported from a dispatch package.
  @Override
  public abstract void injectOfflinePlayerActivity(OfflinePlayerActivity p0);

  @Override
  public abstract void injectOpenSourceLicensesActivity(OpenSourceLicensesActivity p0);

  @Override
  public abstract void injectOrderListActivity(OrderListActivity p0);

  // PlaybackErrorLogActivity and PlaybackSettingsActivity come from separate settings subpackages,
  // playerror and playback.
  @Override
  public abstract void injectPlaybackErrorLogActivity(PlaybackErrorLogActivity p0);

  @Override
  public abstract void injectPlaybackSettingsActivity(PlaybackSettingsActivity p0);

  // PlaylistDetailActivity, PlaylistSquareActivity and ThemePlaylistAllActivity all come from the
  // playlistsquare package, each with its own component interface.
  @Override
  public abstract void injectPlaylistDetailActivity(PlaylistDetailActivity p0);

  @Override
  public abstract void injectPlaylistSquareActivity(PlaylistSquareActivity p0);

  // ProxyGateActivity is the one screen here imported from ui.common rather than ui.feature.
  @Override
  public abstract void injectProxyGateActivity(ProxyGateActivity p0);

  @Override
  public abstract void injectRegionPickerActivity(RegionPickerActivity p0);

  @Override
  public abstract void injectRegisterActivity(RegisterActivity p0);

  // SeltaNoActivity and SeltaNoLogActivity share the settings seltano package and have separate
  // component interfaces.
  @Override
  public abstract void injectSeltaNoActivity(SeltaNoActivity p0);

  @Override
  public abstract void injectSeltaNoLogActivity(SeltaNoLogActivity p0);

  // SearchActivity sits in ui.feature.search, beside the search result fragments that the fragment
  // component injects.
  @Override
  public abstract void injectSearchActivity(SearchActivity p0);

  @Override
  public abstract void injectSettingsActivity(SettingsActivity p0);

  // SettingsWebPageActivity lives in settings.web, apart from the SettingsActivity that the
  // previous method handles.
  @Override
  public abstract void injectSettingsWebPageActivity(SettingsWebPageActivity p0);

  // TellaToDetailActivity is imported from ui.feature.shorts.detail, while its injector comes from
  // a tellato detail2 package.
  @Override
  public abstract void injectTellaToDetailActivity(TellaToDetailActivity p0);

  // StorageActivity comes from settings.storage and pairs with StorageComponent in the implements
  // list.
  @Override
  public abstract void injectStorageActivity(StorageActivity p0);

  // TaskCenterActivity opens a group of six task center screens. The event, history, level, mall
  // and redeem detail screens follow below it.
  @Override
  public abstract void injectTaskCenterActivity(TaskCenterActivity p0);

  @Override
  public abstract void injectTaskEventActivity(TaskEventActivity p0);

  @Override
  public abstract void injectTaskHistoryActivity(TaskHistoryActivity p0);

  @Override
  public abstract void injectTaskLevelActivity(TaskLevelActivity p0);

  // TaskMallActivity and TaskRedeemDetailActivity share the taskcenter mall package. Both of their
  // entry points are imported from taskcenter2.
  @Override
  public abstract void injectTaskMallActivity(TaskMallActivity p0);

  @Override
  public abstract void injectTaskRedeemDetailActivity(TaskRedeemDetailActivity p0);

  @Override
  public abstract void injectThemePlaylistAllActivity(ThemePlaylistAllActivity p0);

  // UserDetailActivity and VideoDetailActivity end the list. Each is injected through its own
  // injector interface.
  @Override
  public abstract void injectUserDetailActivity(UserDetailActivity p0);

  @Override
  public abstract void injectVideoDetailActivity(VideoDetailActivity p0);
}
