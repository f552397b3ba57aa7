/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Message;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Runs one playback at a time: opens a model on the kernel chosen in {@link PlayerFactory} and
 * passes the player's events to its listener. Calls are made on the main thread.
 */
public abstract class GSYVideoBaseManager {
    protected Context context;
    protected IPlayerManager playerManager;
    private GSYMediaPlayerListener listener;
    private String playTag = "";
    private final List<VideoOptionModel> optionModelList = new ArrayList<>();

    /** Readies the manager: any playback still open is released. */
    public void init() {
        releaseMediaPlayer();
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public IPlayerManager getPlayer() {
        return playerManager;
    }

    public int getBufferedPercentage() {
        return playerManager == null ? 0 : playerManager.getBufferedPercentage();
    }

    /** Opens url on a new kernel instance and starts preparing it; onPrepared follows. */
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed) {
        releaseMediaPlayer();
        IPlayerManager manager = PlayerFactory.getPlayManager();
        playerManager = manager;
        Message msg = Message.obtain();
        msg.obj = new GSYModel(url, mapHeadData, loop, speed);
        manager.initVideoPlayer(context, msg, optionModelList, null);
        IMediaPlayer mediaPlayer = manager.getMediaPlayer();
        if (mediaPlayer == null) {
            // The kernel failed to set up and released itself.
            playerManager = null;
            GSYMediaPlayerListener l = listener;
            if (l != null) l.onError(-1, 0);
            return;
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            GSYMediaPlayerListener l = listener;
            if (l != null) l.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            GSYMediaPlayerListener l = listener;
            if (l != null) l.onAutoCompletion();
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            GSYMediaPlayerListener l = listener;
            if (l != null) l.onBufferingUpdate(percent);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            GSYMediaPlayerListener l = listener;
            if (l != null) l.onSeekComplete();
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            GSYMediaPlayerListener l = listener;
            if (l != null) l.onVideoSizeChanged();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            GSYMediaPlayerListener l = listener;
            if (l != null) l.onError(what, extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            GSYMediaPlayerListener l = listener;
            if (l != null) l.onInfo(what, extra);
            return false;
        });
        mediaPlayer.prepareAsync();
    }

    /** Draws the video on surface (null detaches it). */
    public void setDisplay(Surface surface) {
        IPlayerManager manager = playerManager;
        if (manager == null) return;
        Message msg = Message.obtain();
        msg.obj = surface;
        if (surface == null) {
            manager.releaseSurface();
        } else {
            manager.showDisplay(msg);
        }
    }

    public void start() {
        if (playerManager != null) playerManager.start();
    }

    public void pause() {
        if (playerManager != null) playerManager.pause();
    }

    public void seekTo(long time) {
        if (playerManager != null) playerManager.seekTo(time);
    }

    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    /** Ends the playback and frees its kernel. */
    public void releaseMediaPlayer() {
        IPlayerManager manager = playerManager;
        playerManager = null;
        if (manager != null) manager.release();
    }
}
