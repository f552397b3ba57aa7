/*
 * Plays a downloaded video from the local path in the launch intent. When the screen pauses, it
 * saves the last reported playback position against the download id. initView wraps the player
 * view in a FullscreenController, puts that and the kernel router into a PlayerController, and
 * hands that controller to an OfflinePlayerPresenter, which receives the player's callbacks.
 * initData then reads the extras and opens the video through the presenter. The lifecycle
 * overrides pass pause, resume, release and configuration changes to the controller, so they all
 * rely on initView having already assigned host and panels.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.player

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import player.AudioController
import com.pelrarix.bwandroidvideo.databinding.ActivityOfflinePlayerBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import app.kernel.control.KernelController
import dagger.hilt.android.AndroidEntryPoint
import videodetail.FullscreenController
import app.ui.applyTopInsets
import javax.inject.Inject
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import kotlinx.coroutines.launch
import app.preferences.SubtitleController
import app.dispatch.OfflinePlayerAction
import app.dispatch.OfflinePlayerPresenter
import app.player.PlayerController
import app.playback3.PlaybackPreferenceStore
import app.download2.DownloadRepositoryHolder
import app.playback4.PlaybackSpeedStore

@AndroidEntryPoint
class OfflinePlayerActivity : Hilt_OfflinePlayerActivity<ActivityOfflinePlayerBinding>() {

    /**
     * Used only in onPause, which launches the position save on this holder's own scope instead of
     * the activity's.
     */
    @Inject lateinit var progressCommitter: DownloadRepositoryHolder
    @Inject lateinit var speedStore: PlaybackSpeedStore
    @Inject lateinit var kernelStore: KernelPreferences
    @Inject lateinit var kernelManager: KernelRouter
    @Inject lateinit var loopStore: SubtitleController
    @Inject lateinit var pipStore: AudioController
    @Inject lateinit var preferenceStore: PlaybackPreferenceStore
    @Inject lateinit var settingsCommitter: KernelController

    /**
     * Stays empty when the intent has no download id, and onPause then skips saving the position.
     */
    private var downloadId: String = ""
    /**
     * Written by the progress listener set in initData. It stays 0 until the first progress event,
     * and a 0 position is never saved.
     */
    private var lastPosition: Long = 0L

    /**
     * Assigned in initView and read by every lifecycle override and by the back handler.
     */
    internal lateinit var host: PlayerController
    /**
     * Assigned in initView. initData reads it to open the video, and onConfigurationChanged and
     * onDestroy read it to close dialogs.
     */
    internal lateinit var panels: OfflinePlayerPresenter

    override fun createBinding(): ActivityOfflinePlayerBinding =
        ActivityOfflinePlayerBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.root.applyTopInsets()
        window.statusBarColor = Color.BLACK
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        binding.btnBack.setOnClickListener { finish() }

        // The same player view drives the fullscreen controller, whose two callbacks hide and
        // restore the back button, and also sends its interaction callbacks to the presenter.
        val player = binding.player

        // 1. 机制核心 (全屏控制器)
        val fullscreen = FullscreenController(
            this,
            player,
            { binding.btnBack.visibility = View.GONE },
            { binding.btnBack.visibility = View.VISIBLE }
        )

        // 2. 宿主门面 (PlayerController) - 封装核心驱动与全屏
        host = PlayerController(
            controller = fullscreen,
            kernelManager = kernelManager
        )

        // 3. 展示逻辑中心 (OfflinePlayerPresenter) - 注入门面
        panels = OfflinePlayerPresenter(
            activity = this,
            playerController = host,
            scope = lifecycleScope,
            speedStore = speedStore,
            kernelStore = kernelStore,
            playbackKernelManager = kernelManager,
            loopStore = loopStore,
            pipStore = pipStore,
            preferenceStore = preferenceStore,
            settingsCommitter = settingsCommitter,
            resumePositionProvider = OfflinePlayerAction(this, 2)
        )

        // 绑定 Player 交互回调
        player.setCallbacks(panels)

        // The back press goes to the fullscreen controller first. If it returns true, it has
        // handled the press and the activity stays open; otherwise the activity finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (host.controller.handleBackPress()) return
                finish()
            }
        })
    }

    override fun initData() {
        // A missing download id becomes an empty string, which turns off position saving.
        downloadId = intent.getStringExtra("download_id") ?: ""
        val localPath = intent.getStringExtra("local_path") ?: ""
        val title = intent.getStringExtra("title") ?: ""

        // With no local path there is nothing to play, so the activity finishes. The return stops
        // the listener and openVideo from running.
        if (localPath.isEmpty()) { finish(); return }

        // Only the third argument, the current position, is kept; onPause saves it.
        binding.player.setGSYVideoProgressListener { _, _, pos, _ -> lastPosition = pos }
        binding.player.setNextEpisodeButtonVisible(false)

        // The presenter is copied to a local so the coroutine uses this instance.
        val panels = panels
        panels.scope.launch {
            panels.openVideo(localPath, title)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any open playback dialog is closed before the controller redraws its fullscreen state
        // for the new configuration.
        panels.playbackCommands.dismissDialog()
        // 旋转屏幕时同步更新全屏状态 UI
        host.controller.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        // The position is saved only when there is a download id and a position above 0. For
        // example, pausing before the first progress event leaves lastPosition at 0, so nothing is
        // written.
        if (downloadId.isNotEmpty()) {
            val committer = progressCommitter
            // The id and position are copied to locals before the launch, so the coroutine saves
            // the values from the moment of the pause.
            val id = downloadId
            val position = lastPosition
            if (position > 0L) {
                committer.scope.launch { committer.updatePosition(id, position) }
            }
        }
        // The save is scheduled first, then the player is paused, and super.onPause runs last.
        host.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        host.resume()
    }

    override fun onDestroy() {
        // The overlay dialog is closed and the player released before super.onDestroy.
        panels.overlayController.dismissDialog()
        host.release()
        super.onDestroy()
    }
}
