/*
 * Runs Hilt member injection for one of thirty activity types, chosen by an integer kind stored
 * when the listener is built. As an AndroidX OnContextAvailableListener, onContextAvailable is
 * called when the activity reports that a context is available. Each branch casts the stored
 * activity to its Hilt base class, then tests and sets that class's injected flag. It then casts
 * the object returned by generatedComponent() to a per-activity interface and calls its inject
 * method with the activity. The kind and the activity's real class must agree, or the first cast
 * in the branch throws.
 */
package app.dispatch;

import app.playlistui.ThemePlaylistAllComponent;

import app.download.select.DownloadSelectEntryPoint;
import app.filter.FilterActivityComponent;
import app.notice.NoticeDetailComponent;
import app.order.OrderListComponent;
import forgotpassword.ForgotPasswordActivityInjector;
import app.taskcenter.ui.TaskCenterComponent;
import app.playlistui.PlaylistDetailComponent;
import app.playlistui.PlaylistSquareComponent;
import ui.taskevent.TaskEventComponent;
import taskcenter.history.ui.TaskHistoryComponent;
import app.feedback.injection.FeedbackSubmitEntryPoint;
import app.feedback.injection.HelpFeedbackEntryPoint;
import app.feedback.injection.MyFeedbackEntryPoint;
import app.taskcenter.level.TaskLevelEntryPoint;
import app.taskcenter2.TaskMallEntryPoint;
import app.taskcenter2.TaskRedeemDetailEntryPoint;
import history.HistoryComponent;
import app.profile.EditBioEntryPoint;
import app.profile.EditNicknameEntryPoint;
import app.profile.EditProfileEntryPoint;
import app.profile.RegionPickerEntryPoint;
import app.avatar.AvatarPickerInjector;
import userdetail.UserDetailInjector;
import app.di.register.RegisterActivityInjector;
import app.search.entry.SearchActivityInjector;
import app.home.channel.ChannelPageEntryPoint;
import app.common.ProxyGateComponent;
import videodetail.VideoDetailInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;
import com.pelrarix.bwandroidvideo.ui.common.proxygate.Hilt_ProxyGateActivity;
import com.pelrarix.bwandroidvideo.ui.common.proxygate.ProxyGateActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.player.Hilt_OfflinePlayerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.select.Hilt_DownloadSelectActivity;
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.filter.Hilt_FilterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.ForgotPasswordActivity;
import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.Hilt_ForgotPasswordActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.Hilt_FeedbackSubmitActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.Hilt_HelpFeedbackActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.Hilt_MyFeedbackActivity;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackActivity;
import com.pelrarix.bwandroidvideo.ui.feature.history.Hilt_HistoryActivity;
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity;
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ChannelPageActivity;
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.Hilt_ChannelPageActivity;
import com.pelrarix.bwandroidvideo.ui.feature.notice.Hilt_NoticeDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.order.Hilt_OrderListActivity;
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.Hilt_PlaylistDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.Hilt_PlaylistSquareActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.Hilt_ThemePlaylistAllActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity;
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditBioActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditNicknameActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.Hilt_EditBioActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.Hilt_EditNicknameActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.Hilt_EditProfileActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.Hilt_RegionPickerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.RegionPickerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.Hilt_AvatarPickerActivity;
import com.pelrarix.bwandroidvideo.ui.feature.register.Hilt_RegisterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.search.Hilt_SearchActivity;
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.Hilt_TaskCenterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.Hilt_TaskEventActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.Hilt_TaskHistoryActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.Hilt_TaskLevelActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.Hilt_TaskMallActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.Hilt_TaskRedeemDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskRedeemDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.Hilt_UserDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.Hilt_VideoDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity;

import dagger.hilt.internal.UnsafeCasts;

// Injects the activity selected by kind once its context is available.
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Activity to inject, typed only as BaseActivity. Every branch narrows it with a checked cast,
     * so an activity whose class does not match kind throws ClassCastException when the callback
     * runs, not when the listener is built.
     */
    public final BaseActivity activity;
    /**
     * Branch selector. Values 0 to 28 name specific activities. Every other value, including
     * negatives and anything from 29 up, takes the default branch for VideoDetailActivity.
     */
    public final int kind;

    /**
     * Stores both arguments without validation. Whether activity and kind belong together is
     * checked only by the casts inside onContextAvailable.
     */
    public ActivityInjector(BaseActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    /**
     * The context argument is never read. The component comes from the activity's own
     * generatedComponent(), and it is fetched only after the flag check passes.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Every case ends in return, so no branch falls through into the next case's cast. Adding
        // an activity means adding a case number, a matching cast and a return.
        switch (this.kind) {
            // Kind 0 handles OfflinePlayerActivity through OfflinePlayerEntryPoint, the interface
            // declared beside this class.
            case 0:
                Hilt_OfflinePlayerActivity hilt_OfflinePlayerActivity = (Hilt_OfflinePlayerActivity) this.activity;
                // The injected flag makes the callback idempotent. A second call for the same
                // activity finds it true and returns without touching the component.
                if (!hilt_OfflinePlayerActivity.injected) {
                    // The flag is set before the inject call. If injection throws, the flag stays
                    // true and a later callback will not retry.
                    hilt_OfflinePlayerActivity.injected = true;
                    ((OfflinePlayerEntryPoint) hilt_OfflinePlayerActivity.generatedComponent()).injectOfflinePlayerActivity((OfflinePlayerActivity) UnsafeCasts.unsafeCast(hilt_OfflinePlayerActivity));
                    return;
                }
                // Reached when the activity was already injected. Without this return, control
                // would fall into case 1 and cast the same object to Hilt_DownloadSelectActivity.
                return;
            // Kind 1 handles DownloadSelectActivity; its component must implement
            // DownloadSelectEntryPoint.
            case 1:
                Hilt_DownloadSelectActivity hilt_DownloadSelectActivity = (Hilt_DownloadSelectActivity) this.activity;
                if (!hilt_DownloadSelectActivity.injected) {
                    // The next call uses UnsafeCasts.unsafeCast to turn the Hilt base reference
                    // into DownloadSelectActivity with no runtime check, so the concrete activity
                    // is expected to extend this base.
                    hilt_DownloadSelectActivity.injected = true;
                    ((DownloadSelectEntryPoint) hilt_DownloadSelectActivity.generatedComponent()).injectDownloadSelectActivity((DownloadSelectActivity) UnsafeCasts.unsafeCast(hilt_DownloadSelectActivity));
                    return;
                }
                return;
            // Kind 2 handles FilterActivity. The cast of generatedComponent() to
            // FilterActivityComponent is checked, so a component lacking that interface throws
            // ClassCastException here.
            case 2:
                Hilt_FilterActivity hilt_FilterActivity = (Hilt_FilterActivity) this.activity;
                if (!hilt_FilterActivity.injected) {
                    hilt_FilterActivity.injected = true;
                    ((FilterActivityComponent) hilt_FilterActivity.generatedComponent()).injectFilterActivity((FilterActivity) UnsafeCasts.unsafeCast(hilt_FilterActivity));
                    return;
                }
                return;
            // Kind 3 handles NoticeDetailActivity through NoticeDetailComponent. Apart from the
            // types, the steps match kind 0.
            case 3:
                Hilt_NoticeDetailActivity hilt_NoticeDetailActivity = (Hilt_NoticeDetailActivity) this.activity;
                if (!hilt_NoticeDetailActivity.injected) {
                    hilt_NoticeDetailActivity.injected = true;
                    ((NoticeDetailComponent) hilt_NoticeDetailActivity.generatedComponent()).injectNoticeDetailActivity((NoticeDetailActivity) UnsafeCasts.unsafeCast(hilt_NoticeDetailActivity));
                    return;
                }
                return;
            // Kind 4 handles OrderListActivity through OrderListComponent.
            case 4:
                Hilt_OrderListActivity hilt_OrderListActivity = (Hilt_OrderListActivity) this.activity;
                if (!hilt_OrderListActivity.injected) {
                    hilt_OrderListActivity.injected = true;
                    ((OrderListComponent) hilt_OrderListActivity.generatedComponent()).injectOrderListActivity((OrderListActivity) UnsafeCasts.unsafeCast(hilt_OrderListActivity));
                    return;
                }
                return;
            // Kind 5 handles ForgotPasswordActivity. Its interface is
            // ForgotPasswordActivityInjector from the forgotpassword package rather than an app
            // package, but the steps are the same.
            case 5:
                Hilt_ForgotPasswordActivity hilt_ForgotPasswordActivity = (Hilt_ForgotPasswordActivity) this.activity;
                if (!hilt_ForgotPasswordActivity.injected) {
                    hilt_ForgotPasswordActivity.injected = true;
                    ((ForgotPasswordActivityInjector) hilt_ForgotPasswordActivity.generatedComponent()).injectForgotPasswordActivity((ForgotPasswordActivity) UnsafeCasts.unsafeCast(hilt_ForgotPasswordActivity));
                    return;
                }
                return;
            // Kind 6 handles TaskCenterActivity through TaskCenterComponent. The task-history and
            // task-event screens have their own kinds, 11 and 10.
            case 6:
                Hilt_TaskCenterActivity hilt_TaskCenterActivity = (Hilt_TaskCenterActivity) this.activity;
                if (!hilt_TaskCenterActivity.injected) {
                    hilt_TaskCenterActivity.injected = true;
                    ((TaskCenterComponent) hilt_TaskCenterActivity.generatedComponent()).injectTaskCenterActivity((TaskCenterActivity) UnsafeCasts.unsafeCast(hilt_TaskCenterActivity));
                    return;
                }
                return;
            // Kinds 7, 8 and 9 cover the three activities in the playlistsquare package. Kind 7
            // handles PlaylistDetailActivity via PlaylistDetailComponent.
            case 7:
                Hilt_PlaylistDetailActivity hilt_PlaylistDetailActivity = (Hilt_PlaylistDetailActivity) this.activity;
                if (!hilt_PlaylistDetailActivity.injected) {
                    hilt_PlaylistDetailActivity.injected = true;
                    ((PlaylistDetailComponent) hilt_PlaylistDetailActivity.generatedComponent()).injectPlaylistDetailActivity((PlaylistDetailActivity) UnsafeCasts.unsafeCast(hilt_PlaylistDetailActivity));
                    return;
                }
                return;
            // Kind 8 handles PlaylistSquareActivity via PlaylistSquareComponent.
            case 8:
                Hilt_PlaylistSquareActivity hilt_PlaylistSquareActivity = (Hilt_PlaylistSquareActivity) this.activity;
                if (!hilt_PlaylistSquareActivity.injected) {
                    hilt_PlaylistSquareActivity.injected = true;
                    ((PlaylistSquareComponent) hilt_PlaylistSquareActivity.generatedComponent()).injectPlaylistSquareActivity((PlaylistSquareActivity) UnsafeCasts.unsafeCast(hilt_PlaylistSquareActivity));
                    return;
                }
                return;
            // Kind 9 handles ThemePlaylistAllActivity via ThemePlaylistAllComponent.
            case 9:
                Hilt_ThemePlaylistAllActivity hilt_ThemePlaylistAllActivity = (Hilt_ThemePlaylistAllActivity) this.activity;
                if (!hilt_ThemePlaylistAllActivity.injected) {
                    hilt_ThemePlaylistAllActivity.injected = true;
                    ((ThemePlaylistAllComponent) hilt_ThemePlaylistAllActivity.generatedComponent()).injectThemePlaylistAllActivity((ThemePlaylistAllActivity) UnsafeCasts.unsafeCast(hilt_ThemePlaylistAllActivity));
                    return;
                }
                return;
            // Kind 10 handles TaskEventActivity. Its interface, TaskEventComponent, comes from the
            // ui.taskevent package.
            case 10:
                Hilt_TaskEventActivity hilt_TaskEventActivity = (Hilt_TaskEventActivity) this.activity;
                if (!hilt_TaskEventActivity.injected) {
                    hilt_TaskEventActivity.injected = true;
                    ((TaskEventComponent) hilt_TaskEventActivity.generatedComponent()).injectTaskEventActivity((TaskEventActivity) UnsafeCasts.unsafeCast(hilt_TaskEventActivity));
                    return;
                }
                return;
            // Kind 11 handles TaskHistoryActivity through TaskHistoryComponent from
            // taskcenter.history.ui.
            case 11:
                Hilt_TaskHistoryActivity hilt_TaskHistoryActivity = (Hilt_TaskHistoryActivity) this.activity;
                if (!hilt_TaskHistoryActivity.injected) {
                    hilt_TaskHistoryActivity.injected = true;
                    ((TaskHistoryComponent) hilt_TaskHistoryActivity.generatedComponent()).injectTaskHistoryActivity((TaskHistoryActivity) UnsafeCasts.unsafeCast(hilt_TaskHistoryActivity));
                    return;
                }
                return;
            // Kinds 12, 13 and 14 cover the three help and feedback activities. Each uses its own
            // entry point from app.feedback.injection; kind 12 is FeedbackSubmitActivity.
            case 12:
                Hilt_FeedbackSubmitActivity hilt_FeedbackSubmitActivity = (Hilt_FeedbackSubmitActivity) this.activity;
                if (!hilt_FeedbackSubmitActivity.injected) {
                    // Setting the flag first also keeps a re-entrant callback during injection
                    // from injecting the same activity twice.
                    hilt_FeedbackSubmitActivity.injected = true;
                    ((FeedbackSubmitEntryPoint) hilt_FeedbackSubmitActivity.generatedComponent()).injectFeedbackSubmitActivity((FeedbackSubmitActivity) UnsafeCasts.unsafeCast(hilt_FeedbackSubmitActivity));
                    return;
                }
                return;
            // Kind 13 handles HelpFeedbackActivity via HelpFeedbackEntryPoint.
            case 13:
                Hilt_HelpFeedbackActivity hilt_HelpFeedbackActivity = (Hilt_HelpFeedbackActivity) this.activity;
                if (!hilt_HelpFeedbackActivity.injected) {
                    hilt_HelpFeedbackActivity.injected = true;
                    ((HelpFeedbackEntryPoint) hilt_HelpFeedbackActivity.generatedComponent()).injectHelpFeedbackActivity((HelpFeedbackActivity) UnsafeCasts.unsafeCast(hilt_HelpFeedbackActivity));
                    return;
                }
                return;
            // Kind 14 handles MyFeedbackActivity via MyFeedbackEntryPoint.
            case 14:
                Hilt_MyFeedbackActivity hilt_MyFeedbackActivity = (Hilt_MyFeedbackActivity) this.activity;
                if (!hilt_MyFeedbackActivity.injected) {
                    hilt_MyFeedbackActivity.injected = true;
                    ((MyFeedbackEntryPoint) hilt_MyFeedbackActivity.generatedComponent()).injectMyFeedbackActivity((MyFeedbackActivity) UnsafeCasts.unsafeCast(hilt_MyFeedbackActivity));
                    return;
                }
                return;
            // Kind 15 handles TaskLevelActivity through TaskLevelEntryPoint.
            case 15:
                Hilt_TaskLevelActivity hilt_TaskLevelActivity = (Hilt_TaskLevelActivity) this.activity;
                if (!hilt_TaskLevelActivity.injected) {
                    hilt_TaskLevelActivity.injected = true;
                    ((TaskLevelEntryPoint) hilt_TaskLevelActivity.generatedComponent()).injectTaskLevelActivity((TaskLevelActivity) UnsafeCasts.unsafeCast(hilt_TaskLevelActivity));
                    return;
                }
                return;
            // Kinds 16 and 17 both use interfaces from app.taskcenter2. Kind 16 handles
            // TaskMallActivity via TaskMallEntryPoint.
            case 16:
                Hilt_TaskMallActivity hilt_TaskMallActivity = (Hilt_TaskMallActivity) this.activity;
                if (!hilt_TaskMallActivity.injected) {
                    hilt_TaskMallActivity.injected = true;
                    ((TaskMallEntryPoint) hilt_TaskMallActivity.generatedComponent()).injectTaskMallActivity((TaskMallActivity) UnsafeCasts.unsafeCast(hilt_TaskMallActivity));
                    return;
                }
                return;
            // Kind 17 handles TaskRedeemDetailActivity via TaskRedeemDetailEntryPoint.
            case 17:
                Hilt_TaskRedeemDetailActivity hilt_TaskRedeemDetailActivity = (Hilt_TaskRedeemDetailActivity) this.activity;
                if (!hilt_TaskRedeemDetailActivity.injected) {
                    hilt_TaskRedeemDetailActivity.injected = true;
                    ((TaskRedeemDetailEntryPoint) hilt_TaskRedeemDetailActivity.generatedComponent()).injectTaskRedeemDetailActivity((TaskRedeemDetailActivity) UnsafeCasts.unsafeCast(hilt_TaskRedeemDetailActivity));
                    return;
                }
                return;
            // Kind 18 handles HistoryActivity through HistoryComponent from the history package.
            case 18:
                Hilt_HistoryActivity hilt_HistoryActivity = (Hilt_HistoryActivity) this.activity;
                if (!hilt_HistoryActivity.injected) {
                    hilt_HistoryActivity.injected = true;
                    ((HistoryComponent) hilt_HistoryActivity.generatedComponent()).injectHistoryActivity((HistoryActivity) UnsafeCasts.unsafeCast(hilt_HistoryActivity));
                    return;
                }
                return;
            // Kinds 19 to 22 cover the profile-editing activities, each with an entry point in
            // app.profile. Kind 19 is EditBioActivity.
            case 19:
                Hilt_EditBioActivity hilt_EditBioActivity = (Hilt_EditBioActivity) this.activity;
                if (!hilt_EditBioActivity.injected) {
                    hilt_EditBioActivity.injected = true;
                    ((EditBioEntryPoint) hilt_EditBioActivity.generatedComponent()).injectEditBioActivity((EditBioActivity) UnsafeCasts.unsafeCast(hilt_EditBioActivity));
                    return;
                }
                return;
            // Kind 20 handles EditNicknameActivity via EditNicknameEntryPoint.
            case 20:
                Hilt_EditNicknameActivity hilt_EditNicknameActivity = (Hilt_EditNicknameActivity) this.activity;
                if (!hilt_EditNicknameActivity.injected) {
                    hilt_EditNicknameActivity.injected = true;
                    ((EditNicknameEntryPoint) hilt_EditNicknameActivity.generatedComponent()).injectEditNicknameActivity((EditNicknameActivity) UnsafeCasts.unsafeCast(hilt_EditNicknameActivity));
                    return;
                }
                return;
            // Kind 21 handles EditProfileActivity via EditProfileEntryPoint.
            case 21:
                Hilt_EditProfileActivity hilt_EditProfileActivity = (Hilt_EditProfileActivity) this.activity;
                if (!hilt_EditProfileActivity.injected) {
                    hilt_EditProfileActivity.injected = true;
                    ((EditProfileEntryPoint) hilt_EditProfileActivity.generatedComponent()).injectEditProfileActivity((EditProfileActivity) UnsafeCasts.unsafeCast(hilt_EditProfileActivity));
                    return;
                }
                return;
            // Kind 22 handles RegionPickerActivity via RegionPickerEntryPoint.
            case 22:
                Hilt_RegionPickerActivity hilt_RegionPickerActivity = (Hilt_RegionPickerActivity) this.activity;
                if (!hilt_RegionPickerActivity.injected) {
                    hilt_RegionPickerActivity.injected = true;
                    ((RegionPickerEntryPoint) hilt_RegionPickerActivity.generatedComponent()).injectRegionPickerActivity((RegionPickerActivity) UnsafeCasts.unsafeCast(hilt_RegionPickerActivity));
                    return;
                }
                return;
            // Kind 23 handles AvatarPickerActivity. Its interface, AvatarPickerInjector, lives in
            // app.avatar, even though the activity sits under profileedit.
            case 23:
                Hilt_AvatarPickerActivity hilt_AvatarPickerActivity = (Hilt_AvatarPickerActivity) this.activity;
                if (!hilt_AvatarPickerActivity.injected) {
                    hilt_AvatarPickerActivity.injected = true;
                    ((AvatarPickerInjector) hilt_AvatarPickerActivity.generatedComponent()).injectAvatarPickerActivity((AvatarPickerActivity) UnsafeCasts.unsafeCast(hilt_AvatarPickerActivity));
                    return;
                }
                return;
            // Kind 24 handles UserDetailActivity through UserDetailInjector.
            case 24:
                Hilt_UserDetailActivity hilt_UserDetailActivity = (Hilt_UserDetailActivity) this.activity;
                if (!hilt_UserDetailActivity.injected) {
                    hilt_UserDetailActivity.injected = true;
                    ((UserDetailInjector) hilt_UserDetailActivity.generatedComponent()).injectUserDetailActivity((UserDetailActivity) UnsafeCasts.unsafeCast(hilt_UserDetailActivity));
                    return;
                }
                return;
            // Kind 25 handles RegisterActivity through RegisterActivityInjector from
            // app.di.register.
            case 25:
                Hilt_RegisterActivity hilt_RegisterActivity = (Hilt_RegisterActivity) this.activity;
                if (!hilt_RegisterActivity.injected) {
                    hilt_RegisterActivity.injected = true;
                    ((RegisterActivityInjector) hilt_RegisterActivity.generatedComponent()).injectRegisterActivity((RegisterActivity) UnsafeCasts.unsafeCast(hilt_RegisterActivity));
                    return;
                }
                return;
            // Kind 26 handles SearchActivity through SearchActivityInjector.
            case 26:
                Hilt_SearchActivity hilt_SearchActivity = (Hilt_SearchActivity) this.activity;
                if (!hilt_SearchActivity.injected) {
                    hilt_SearchActivity.injected = true;
                    ((SearchActivityInjector) hilt_SearchActivity.generatedComponent()).injectSearchActivity((SearchActivity) UnsafeCasts.unsafeCast(hilt_SearchActivity));
                    return;
                }
                return;
            // Kind 27 handles ChannelPageActivity through ChannelPageEntryPoint.
            case 27:
                Hilt_ChannelPageActivity hilt_ChannelPageActivity = (Hilt_ChannelPageActivity) this.activity;
                if (!hilt_ChannelPageActivity.injected) {
                    hilt_ChannelPageActivity.injected = true;
                    ((ChannelPageEntryPoint) hilt_ChannelPageActivity.generatedComponent()).injectChannelPageActivity((ChannelPageActivity) UnsafeCasts.unsafeCast(hilt_ChannelPageActivity));
                    return;
                }
                return;
            // Kind 28 handles ProxyGateActivity through ProxyGateComponent. This is the last
            // explicit case.
            case 28:
                Hilt_ProxyGateActivity hilt_ProxyGateActivity = (Hilt_ProxyGateActivity) this.activity;
                if (!hilt_ProxyGateActivity.injected) {
                    hilt_ProxyGateActivity.injected = true;
                    ((ProxyGateComponent) hilt_ProxyGateActivity.generatedComponent()).injectProxyGateActivity((ProxyGateActivity) UnsafeCasts.unsafeCast(hilt_ProxyGateActivity));
                    return;
                }
                return;
            // Catches every kind not listed above and treats the activity as VideoDetailActivity
            // via VideoDetailInjector. For example, kind 29 or kind -1 both land here, so a wrong
            // kind for any other activity shows up as a ClassCastException on
            // Hilt_VideoDetailActivity.
            default:
                Hilt_VideoDetailActivity hilt_VideoDetailActivity = (Hilt_VideoDetailActivity) this.activity;
                if (!hilt_VideoDetailActivity.injected) {
                    hilt_VideoDetailActivity.injected = true;
                    ((VideoDetailInjector) hilt_VideoDetailActivity.generatedComponent()).injectVideoDetailActivity((VideoDetailActivity) UnsafeCasts.unsafeCast(hilt_VideoDetailActivity));
                    return;
                }
                // Closes the default branch the same way as the others.
                return;
        }
    }
}
