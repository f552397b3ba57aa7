/*
 * Reads a video id, a start episode and an optional target episode from the launch intent, and
 * passes them as arguments to a recommend fragment placed in the detail container. A missing or
 * non-positive id closes the screen instead. The activity also serves as a picture-in-picture
 * host: when `pipController` is set, it receives mode changes and user-leave hints, and
 * `finishCallback` runs before every finish. Window styling is applied on each `initView` call,
 * but the fragment is created only when the container is empty.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import com.pelrarix.bwandroidvideo.databinding.ActivityTellaToDetailBinding
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.pip.TellaToPipActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import app.tellato.detail2.OptionsPanelAction
import dagger.hilt.android.AndroidEntryPoint
import app.tellato.TellaToFeedViewHolder
import player.PipLeaveReason
import app.playback.ui.PlayerScreenHost

/** Short-drama detail screen that hosts the recommend feed and supports PiP. */
@AndroidEntryPoint
class TellaToDetailActivity :
    Hilt_TellaToDetailActivity<ActivityTellaToDetailBinding>(),
    TellaToPipActivity {
    override var pipController: PlayerScreenHost? = null

    /** Runs before [finish] completes. */
    override var finishCallback: OptionsPanelAction? = null

    override fun finish() {
        // The callback also fires on the early finish that `initView` triggers for a bad id.
        finishCallback?.invoke()
        super.finish()
    }

    override fun initView() {
        // Draw behind the system bars, with light status-bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.playerSeekOverlayBackground)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // A fragment already in the container, such as one the fragment manager restored after
        // recreation, is kept rather than replaced by a fresh feed.
        if (supportFragmentManager.findFragmentById(R.id.short_drama_detail_container) != null) {
            return
        }
        // An absent extra defaults to 0, so a missing id and a zero or negative id both end the
        // screen.
        val vodId = intent.getLongExtra("vod_id", 0L)
        if (vodId <= 0) {
            finish()
            return
        }
        // Defaults to episode 1 when the caller gives none.
        val startEpisode = intent.getIntExtra("start_episode", 1)
        val target =
            VideoEpisodeTarget.of(
                intent.getIntExtra("target_episode_index", -1),
                intent.getStringExtra("target_episode_name"),
                intent.getStringExtra("target_play_from"),
            )
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.short_drama_detail_container,
                TellaToRecommendFragment().apply {
                    arguments =
                        Bundle().also {
                            it.putLong("detail_vod_id", vodId)
                            it.putInt("detail_start_episode", startEpisode)
                            // When `of` returns null, the bundle carries only the id and start
                            // episode, so the fragment sees no target keys at all.
                            if (target != null) {
                                it.putInt("detail_target_episode_index", target.episodeIndex)
                                it.putString("detail_target_episode_name", target.episodeName)
                                it.putString("detail_target_play_from", target.playFrom)
                            }
                        }
                },
            ).commit()
    }

    override fun createBinding(): ActivityTellaToDetailBinding =
        ActivityTellaToDetailBinding.inflate(LayoutInflater.from(this))

    override fun onPictureInPictureModeChanged(
        isInPipMode: Boolean,
        newConfig: Configuration,
    ) {
        // The state is read before `super` runs, so the check reflects the activity as it was when
        // the mode change arrived.
        val wasStarted = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        super.onPictureInPictureModeChanged(isInPipMode, newConfig)
        val pip = pipController ?: return
        // Entering PiP clears the state provider; leaving PiP does not touch it.
        if (isInPipMode) {
            pip.stateProvider.clear()
        }
        pip.playerController.onPipModeChanged(isInPipMode)
        // PiP ended while the activity was not started: resume the feed holder, then finish.
        if (!isInPipMode && !wasStarted) {
            (pip.fragmentHost() as TellaToFeedViewHolder?)?.onHostResume()
            pip.activity.finish()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val pip = pipController ?: return
        // `leave` reports whether it acted; only a false result from the app-leave attempt leads
        // to the portrait variant.
        if (!pip.playerController.leave(PipLeaveReason.APP_LEAVE)) {
            pip.playerController.leave(PipLeaveReason.PORTRAIT_APP_LEAVE)
        }
    }
}
