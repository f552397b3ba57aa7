/*
 * Launches MainActivity, each activity listed in activities with the extras it reads, and eleven
 * tab page fragments placed on MainActivity, all under Robolectric. Every case that throws or does
 * not reach RESUMED goes into one list. The single test first runs the androidx startup provider.
 * It then feeds each case through check, which sets up the activity, idles the main looper, reads
 * the lifecycle state of the chosen owner and then tears the activity down. A failure never stops
 * the loops, and the final assertion reports all of them together, one per line.
 */
package com.pelrarix.bwandroidvideo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.startup.InitializationProvider
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteFragment
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Every screen of the manifest and every tab page starts and reaches RESUMED. */
@RunWith(RobolectricTestRunner::class)
class ScreensStartTest {
    /**
     * The application Robolectric created from the manifest, used as the context of each
     * activity's explicit Intent.
     */
    private val app = RuntimeEnvironment.getApplication()

    // Activities under com.pelrarix.bwandroidvideo.ui, with the extras their code reads.
    // VideoDetailActivity and SearchActivity are checked by their own tests.
    private val activities = listOf(
        "feature.settings.about.AboutActivity" to bundleOf(),
        "feature.settings.account.AccountInfoActivity" to bundleOf(),
        "feature.settings.adtest.AdTestActivity" to bundleOf(),
        "feature.appearance.AppearanceActivity" to bundleOf(),
        "feature.profileedit.avatar.AvatarPickerActivity" to bundleOf("extra_current" to ""),
        "feature.message.BroadcastDetailActivity" to bundleOf("channel" to "C", "title" to "T", "content_text" to "X", "created_at" to 1L),
        "feature.calendar.CalendarActivity" to bundleOf("channel_id" to "1"),
        "feature.home.channel.ChannelPageActivity" to bundleOf("channel_id" to "1", "title" to "T"),
        "feature.comingsoon.ComingSoonActivity" to bundleOf("extra_type_id" to 1),
        "feature.settings.downloadupload.ConcurrentDownloadCountActivity" to bundleOf(),
        "feature.devicemanagement.detail.DeviceDetailActivity" to bundleOf("extra_device_id" to "d1", "extra_device_name" to "N"),
        "feature.devicemanagement.DeviceManagementActivity" to bundleOf(),
        "feature.download.DownloadActivity" to bundleOf(),
        "feature.download.episodes.DownloadEpisodesActivity" to bundleOf("video_id" to 1L, "video_title" to "T"),
        "feature.download.select.DownloadSelectActivity" to bundleOf("video_id" to 1L, "video_title" to "T", "cover_url" to "", "source_index" to 0),
        "feature.settings.downloadupload.DownloadUploadSettingsActivity" to bundleOf(),
        "feature.download.active.DownloadingActivity" to bundleOf(),
        "feature.profileedit.EditBioActivity" to bundleOf("extra_text" to "B"),
        "feature.profileedit.EditNicknameActivity" to bundleOf("extra_text" to "N"),
        "feature.profileedit.EditProfileActivity" to bundleOf("nickname" to "N", "gender" to 1, "region" to "R", "bio" to "B"),
        "feature.helpfeedback.FeedbackSubmitActivity" to bundleOf(),
        "feature.filter.FilterActivity" to bundleOf("type_id" to 1),
        "feature.forgotpassword.ForgotPasswordActivity" to bundleOf(),
        "feature.home.h5.H5CanvasActivity" to bundleOf("extra_h5_path" to "/p", "extra_title" to "T"),
        "feature.helpfeedback.HelpFeedbackActivity" to bundleOf(),
        "feature.history.HistoryActivity" to bundleOf(),
        "feature.invite.InviteActivity" to bundleOf(),
        "feature.login.LoginActivity" to bundleOf(),
        "feature.membership.MembershipActivity" to bundleOf(),
        "feature.message.MessageCenterActivity" to bundleOf(),
        "feature.message.MessageListActivity" to bundleOf("category" to "system", "entry_type" to "list", "title" to "T"),
        "feature.mycollection.MyCollectionActivity" to bundleOf("extra_mode" to "FOLLOW_AND_RESERVATION"),
        "feature.helpfeedback.MyFeedbackActivity" to bundleOf(),
        "feature.notice.NoticeDetailActivity" to bundleOf("notice_id" to 1, "notice_title" to "T"),
        "feature.download.player.OfflinePlayerActivity" to bundleOf("download_id" to "1", "local_path" to "/sdcard/none.mp4", "title" to "T"),
        "feature.order.OrderListActivity" to bundleOf(),
        "feature.settings.playerror.PlaybackErrorLogActivity" to bundleOf(),
        "feature.settings.playback.PlaybackSettingsActivity" to bundleOf(),
        "feature.playlistsquare.PlaylistDetailActivity" to bundleOf("playlist_id" to 1L),
        "feature.playlistsquare.PlaylistSquareActivity" to bundleOf(),
        "common.proxygate.ProxyGateActivity" to bundleOf(),
        "feature.profileedit.RegionPickerActivity" to bundleOf(),
        "feature.register.RegisterActivity" to bundleOf(),
        "feature.settings.seltano.SeltaNoActivity" to bundleOf(),
        "feature.settings.seltano.SeltaNoLogActivity" to bundleOf(),
        "feature.settings.SettingsActivity" to bundleOf(),
        "feature.settings.web.SettingsWebPageActivity" to bundleOf("extra_title" to "T", "extra_html" to "<p>x</p>"),
        "feature.settings.storage.StorageActivity" to bundleOf(),
        "feature.taskcenter.TaskCenterActivity" to bundleOf(),
        "feature.taskcenter.event.TaskEventActivity" to bundleOf("extra_event_id" to 1),
        "feature.taskcenter.history.TaskHistoryActivity" to bundleOf(),
        "feature.taskcenter.level.TaskLevelActivity" to bundleOf(),
        "feature.taskcenter.mall.TaskMallActivity" to bundleOf("extra_coins" to 10),
        "feature.taskcenter.mall.TaskRedeemDetailActivity" to bundleOf("extra_item_id" to "1", "extra_coins" to 10),
        "feature.shorts.detail.TellaToDetailActivity" to bundleOf("vod_id" to 1L),
        "feature.playlistsquare.ThemePlaylistAllActivity" to bundleOf(),
        "feature.userdetail.UserDetailActivity" to bundleOf("extra_user_id" to 1L),
    )

    // The tab pages MainActivity's tab host shows, each as its own top-level fragment, and the home tab's channel pages.
    private val tabs: List<() -> Fragment> = listOf(
        ::HomeFragment, ::ShortsFragment, ::JalriZaFragment, ::PlaylistSquareTabFragment, ::InviteFragment, ::ProfileFragment,
        { CustomTabHostFragment().apply { arguments = bundleOf("kind" to "channel", "channel_id" to "1", "title" to "T") } },
        { CustomTabHostFragment().apply { arguments = bundleOf("kind" to "activity", "tab_id" to "a", "activity_id" to 1, "title" to "T") } },
        { CustomTabHostFragment().apply { arguments = bundleOf("kind" to "webview", "url" to "about:blank", "title" to "T") } },
        { HomeChannelFragment().apply { arguments = bundleOf("channel_id" to "1", "header_padding_top" to 0) } },
        { H5ChannelFragment().apply { arguments = bundleOf("channel_id" to "1", "h5_path" to "/p", "layout" to "IMMERSIVE") } },
    )

    /** Starts [controller]'s screen, checks that [owner] (the screen or a page on it) is RESUMED, then closes the screen. */
    private fun check(name: String, failures: MutableList<String>, controller: ActivityController<out Activity>, owner: (Activity) -> LifecycleOwner = { it as LifecycleOwner }) {
        // Throwable rather than Exception is caught, so errors such as NoClassDefFoundError are
        // also recorded for this screen and the remaining screens still run.
        try {
            // setup() takes the activity through create, start, resume and visible, and then the
            // owner lambda runs; for tab pages that lambda commits the fragment. Idling the main
            // looper afterwards runs the work those steps posted, so a page that leaves RESUMED
            // during that work is caught here.
            val state = owner(controller.setup().get()).also { shadowOf(Looper.getMainLooper()).idle() }.lifecycle.currentState
            // Records the name with the state actually reached, for example
            // "feature.login.LoginActivity: CREATED".
            if (state != Lifecycle.State.RESUMED) failures += "$name: $state"
        } catch (e: Throwable) {
            // The entry keeps the exception and its top three stack frames joined by " < ", enough
            // to find the throwing line without flooding the report.
            failures += "$name: $e at ${e.stackTrace.take(3).joinToString(" < ")}"
        } finally {
            // A screen that failed is taken off the window manager too (if still there), so its layout can't fail the next screens.
            runCatching { controller.pause().stop().destroy() }
            // Kept apart from the lifecycle teardown so the decor view is still removed when
            // pause, stop or destroy throws partway; each runCatching swallows only its own
            // failure.
            runCatching { controller.get().run { windowManager.removeViewImmediate(window.decorView) } }
        }
    }

    @Test
    fun everyScreenAndTabPageStarts() {
        // Runs androidx startup's provider under its authority so the startup initializers have
        // run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        // One list shared by every check call; check catches everything, so all cases run before
        // the single assertion.
        val failures = mutableListOf<String>()
        // MainActivity goes first, with no extras and with the default owner, the activity itself.
        check("MainActivity", failures, Robolectric.buildActivity(MainActivity::class.java))
        // Names are relative to com.pelrarix.bwandroidvideo.ui. Class.forName runs outside check,
        // so a name that matches no class throws ClassNotFoundException and ends the test at once
        // instead of being collected.
        for ((name, extras) in activities) {
            // forName returns Class<*>, so the cast to Class<Activity> cannot be checked by the
            // compiler.
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName("com.pelrarix.bwandroidvideo.ui.$name") as Class<Activity>
            // The extras are copied into an explicit Intent for that class, the way a caller would
            // pass them.
            check(name, failures, Robolectric.buildActivity(cls, Intent(app, cls).putExtras(extras)))
        }
        // Each tab page goes on the main screen, where the tab host shows it.
        for (tab in tabs) {
            // Each factory builds a new fragment, so no instance is added to two activities.
            val fragment = tab()
            // The report name is the simple class name, a space and the "kind" argument, for
            // example "CustomTabHostFragment webview"; pages without a kind end in a space. Each
            // page gets its own new MainActivity.
            check(fragment.javaClass.simpleName + " " + fragment.arguments?.getString("kind").orEmpty(), failures, Robolectric.buildActivity(MainActivity::class.java)) {
                (it as MainActivity).supportFragmentManager.beginTransaction().add(R.id.main, fragment).commitNow()
                // commitNow adds the fragment to R.id.main synchronously. The fragment, not the
                // activity, is then returned as the owner whose state is checked.
                fragment
            }
        }
        // The message holds every failure on its own line, so one run shows all broken screens.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
