/*
 * Runs dependency injection once for each of a set of Hilt activities, at the moment the
 * activity's Context becomes available. Each instance pairs an activity with an integer index.
 * onContextAvailable switches on that index to pick the activity's Hilt base class and the
 * interface whose inject method fills its fields. Every branch runs the same steps in the same
 * order: cast the activity, test and set its injected flag, then cast generatedComponent() and
 * call inject. The index and the activity's real class must agree, because each branch casts
 * without checking first.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import app.about.AboutActivityEntryPoint;
import app.account.AccountInfoComponent;
import app.adtest.ui.AdTestInjector;
import app.calendar.hilt.CalendarActivityInjector;
import app.comingsoon2.ComingSoonInjector;
import app.devicemanagement.di.DeviceManagementEntryPoint;
import app.di.login.LoginInjector;
import app.di2.DeviceDetailInjector;
import app.download.page.DownloadComponent;
import app.download3.DownloadingActivityInjector;
import app.downloadsettings.DownloadCountEntryPoint;
import app.downloadsettings.DownloadUploadEntryPoint;
import app.episode2.DownloadEpisodesEntryPoint;
import app.errorlog.PlaybackErrorLogInjector;
import app.h5.deferred.H5CanvasEntryPoint;
import app.membership2.MembershipEntryPoint;
import app.mycollection.MyCollectionEntryPoint;
import app.playback.settings.PlaybackSettingsActivityInjector;
import app.seltano.SeltaNoComponent;
import app.seltano.SeltaNoLogComponent;
import settingsweb.SettingsWebPageComponent;
import app.tellato.detail2.TellaToDetailInjector;
import app.storage.StorageComponent;
import appearance.AppearanceComponent;
import invite.InviteComponent;
import licenses.OpenSourceLicensesComponent;
import messageui.BroadcastDetailComponent;
import messageui.MessageCenterComponent;
import messageui.MessageListComponent;

import com.pelrarix.bwandroidvideo.ui.feature.appearance.Hilt_AppearanceActivity;
import com.pelrarix.bwandroidvideo.ui.feature.calendar.Hilt_CalendarActivity;
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.Hilt_ComingSoonActivity;
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.Hilt_DeviceManagementActivity;
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.Hilt_DeviceDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.Hilt_DownloadActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.active.Hilt_DownloadingActivity;
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.Hilt_DownloadEpisodesActivity;
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.Hilt_H5CanvasActivity;
import com.pelrarix.bwandroidvideo.ui.feature.invite.Hilt_InviteActivity;
import com.pelrarix.bwandroidvideo.ui.feature.login.Hilt_LoginActivity;
import com.pelrarix.bwandroidvideo.ui.feature.membership.Hilt_MembershipActivity;
import com.pelrarix.bwandroidvideo.ui.feature.message.Hilt_BroadcastDetailActivity;
import com.pelrarix.bwandroidvideo.ui.feature.message.Hilt_MessageCenterActivity;
import com.pelrarix.bwandroidvideo.ui.feature.message.Hilt_MessageListActivity;
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.Hilt_MyCollectionActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.Hilt_SettingsActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.about.Hilt_AboutActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.account.Hilt_AccountInfoActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.adtest.Hilt_AdTestActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.Hilt_ConcurrentDownloadCountActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.Hilt_DownloadUploadSettingsActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.licenses.Hilt_OpenSourceLicensesActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.Hilt_PlaybackSettingsActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.playerror.Hilt_PlaybackErrorLogActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.Hilt_SeltaNoActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.Hilt_SeltaNoLogActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.Hilt_StorageActivity;
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.Hilt_SettingsWebPageActivity;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.Hilt_TellaToDetailActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * 在 Activity 的 Context 可用时，按 index 选择对应的 Hilt 生成组件，并对该 Activity 执行一次成员注入。
 */
public final class ActivityInjector implements OnContextAvailableListener {

  /**
   * Picks the branch in onContextAvailable. Each value from 0 to 28 maps to one activity type, and
   * any other value, such as 29 or -1, lands in the default branch for DownloadEpisodesActivity.
   * If the index does not match the activity's class, the cast throws ClassCastException.
   */
  public final int index;

  /**
   * Held for the listener's whole lifetime; each branch casts it to the Hilt base class chosen by
   * index, then reads and writes that class's injected flag.
   */
  public final AppCompatActivity activity;

  /**
   * Stores both values without checking them, so a wrong pairing only shows up when
   * onContextAvailable runs.
   */
  public ActivityInjector(AppCompatActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  /**
   * The context argument is never read; injection uses only the stored activity and index.
   */
  @Override
  public final void onContextAvailable(Context context) {
    // Arrow-form cases do not fall through, so each call runs exactly one branch.
    switch (index) {
      // Index 0 casts the component to SettingsEntryPoint, declared next to this class.
      // UnsafeCasts.unsafeCast passes the Hilt_SettingsActivity reference to a method typed for
      // SettingsActivity without a checked cast.
      case 0 -> {
        Hilt_SettingsActivity a = (Hilt_SettingsActivity) activity;
        if (!a.injected) {
          // The flag is set before inject runs, so a later call for the same activity skips
          // injection. If inject throws, the flag stays true and no later call retries.
          a.injected = true;
          ((SettingsEntryPoint) a.generatedComponent()).injectSettingsActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      // The object returned by generatedComponent() must implement AboutActivityEntryPoint, or
      // this cast throws ClassCastException before any field is injected.
      case 1 -> {
        Hilt_AboutActivity a = (Hilt_AboutActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((AboutActivityEntryPoint) a.generatedComponent()).injectAboutActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 2 -> {
        Hilt_AccountInfoActivity a = (Hilt_AccountInfoActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((AccountInfoComponent) a.generatedComponent()).injectAccountInfoActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      // The interface names differ across branches (EntryPoint, Component, Injector), but the call
      // pattern is identical; only the interface type and the inject method name change per index.
      case 3 -> {
        Hilt_AdTestActivity a = (Hilt_AdTestActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((AdTestInjector) a.generatedComponent()).injectAdTestActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 4 -> {
        Hilt_H5CanvasActivity a = (Hilt_H5CanvasActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((H5CanvasEntryPoint) a.generatedComponent()).injectH5CanvasActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      // Example: an injector built with index 5 casts the activity to
      // Hilt_ConcurrentDownloadCountActivity and calls injectConcurrentDownloadCountActivity on
      // DownloadCountEntryPoint. The activity passed with index 5 must therefore be of that class.
      case 5 -> {
        Hilt_ConcurrentDownloadCountActivity a = (Hilt_ConcurrentDownloadCountActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((DownloadCountEntryPoint) a.generatedComponent()).injectConcurrentDownloadCountActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 6 -> {
        Hilt_DownloadUploadSettingsActivity a = (Hilt_DownloadUploadSettingsActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((DownloadUploadEntryPoint) a.generatedComponent()).injectDownloadUploadSettingsActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 7 -> {
        Hilt_OpenSourceLicensesActivity a = (Hilt_OpenSourceLicensesActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((OpenSourceLicensesComponent) a.generatedComponent()).injectOpenSourceLicensesActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 8 -> {
        Hilt_PlaybackSettingsActivity a = (Hilt_PlaybackSettingsActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((PlaybackSettingsActivityInjector) a.generatedComponent()).injectPlaybackSettingsActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 9 -> {
        Hilt_PlaybackErrorLogActivity a = (Hilt_PlaybackErrorLogActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((PlaybackErrorLogInjector) a.generatedComponent()).injectPlaybackErrorLogActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      // Indices 10 and 11 come from the same package but use separate interfaces, SeltaNoComponent
      // and SeltaNoLogComponent. Keep each index tied to its own interface when adding or
      // reordering cases.
      case 10 -> {
        Hilt_SeltaNoActivity a = (Hilt_SeltaNoActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((SeltaNoComponent) a.generatedComponent()).injectSeltaNoActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 11 -> {
        Hilt_SeltaNoLogActivity a = (Hilt_SeltaNoLogActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((SeltaNoLogComponent) a.generatedComponent()).injectSeltaNoLogActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 12 -> {
        Hilt_InviteActivity a = (Hilt_InviteActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((InviteComponent) a.generatedComponent()).injectInviteActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 13 -> {
        Hilt_StorageActivity a = (Hilt_StorageActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((StorageComponent) a.generatedComponent()).injectStorageActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 14 -> {
        Hilt_AppearanceActivity a = (Hilt_AppearanceActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((AppearanceComponent) a.generatedComponent()).injectAppearanceActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 15 -> {
        Hilt_SettingsWebPageActivity a = (Hilt_SettingsWebPageActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((SettingsWebPageComponent) a.generatedComponent()).injectSettingsWebPageActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 16 -> {
        Hilt_CalendarActivity a = (Hilt_CalendarActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((CalendarActivityInjector) a.generatedComponent()).injectCalendarActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 17 -> {
        Hilt_TellaToDetailActivity a = (Hilt_TellaToDetailActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((TellaToDetailInjector) a.generatedComponent()).injectTellaToDetailActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 18 -> {
        Hilt_ComingSoonActivity a = (Hilt_ComingSoonActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((ComingSoonInjector) a.generatedComponent()).injectComingSoonActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 19 -> {
        Hilt_LoginActivity a = (Hilt_LoginActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((LoginInjector) a.generatedComponent()).injectLoginActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 20 -> {
        Hilt_MembershipActivity a = (Hilt_MembershipActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((MembershipEntryPoint) a.generatedComponent()).injectMembershipActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      // Index 21 and index 25 both belong to device management packages, but their numbers are far
      // apart. The index values are not grouped by feature, so look up each value here rather than
      // inferring it from its neighbours.
      case 21 -> {
        Hilt_DeviceManagementActivity a = (Hilt_DeviceManagementActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((DeviceManagementEntryPoint) a.generatedComponent()).injectDeviceManagementActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 22 -> {
        Hilt_BroadcastDetailActivity a = (Hilt_BroadcastDetailActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((BroadcastDetailComponent) a.generatedComponent()).injectBroadcastDetailActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 23 -> {
        Hilt_MessageCenterActivity a = (Hilt_MessageCenterActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((MessageCenterComponent) a.generatedComponent()).injectMessageCenterActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 24 -> {
        Hilt_MessageListActivity a = (Hilt_MessageListActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((MessageListComponent) a.generatedComponent()).injectMessageListActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 25 -> {
        Hilt_DeviceDetailActivity a = (Hilt_DeviceDetailActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((DeviceDetailInjector) a.generatedComponent()).injectDeviceDetailActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      // Indices 26, 27 and the default branch serve three different download activities through
      // three different interfaces, so they cannot share one branch.
      case 26 -> {
        Hilt_DownloadActivity a = (Hilt_DownloadActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((DownloadComponent) a.generatedComponent()).injectDownloadActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      case 27 -> {
        Hilt_DownloadingActivity a = (Hilt_DownloadingActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((DownloadingActivityInjector) a.generatedComponent()).injectDownloadingActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      // Index 28 is the last explicit value. A new activity needs its own case number before
      // default, because default takes every index not listed above.
      case 28 -> {
        Hilt_MyCollectionActivity a = (Hilt_MyCollectionActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((MyCollectionEntryPoint) a.generatedComponent()).injectMyCollectionActivity(UnsafeCasts.unsafeCast(a));
        }
      }
      // Takes every index outside 0 to 28, so any such value selects DownloadEpisodesActivity. An
      // index meant for another activity but missing from the cases also ends up here and throws
      // at the cast unless the activity is a Hilt_DownloadEpisodesActivity.
      default -> {
        Hilt_DownloadEpisodesActivity a = (Hilt_DownloadEpisodesActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ((DownloadEpisodesEntryPoint) a.generatedComponent()).injectDownloadEpisodesActivity(UnsafeCasts.unsafeCast(a));
        }
      }
    }
  }
}
