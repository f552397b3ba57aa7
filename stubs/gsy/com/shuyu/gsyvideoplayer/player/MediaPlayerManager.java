/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Shared body of the ijk and exo2 kernels of this stand-in: both play through an
 * {@link IjkExo2MediaPlayer}.
 */
public abstract class MediaPlayerManager extends BasePlayerManager {
    private IjkExo2MediaPlayer mediaPlayer;
    private Surface surface;

    /** Opens the model of msg on the given player and reports success. */
    protected final void initPlayer(Context context, Message msg, IjkExo2MediaPlayer player) {
        release();
        mediaPlayer = player;
        GSYModel model = (GSYModel) msg.obj;
        player.setLooping(model.isLooping());
        if (model.getSpeed() > 0 && model.getSpeed() != 1f) {
            player.setSpeed(model.getSpeed());
        }
        // No option models or cache manager reach the player, because initVideoPlayer here drops
        // both. The library's ijk kernel sets each option on its native player.
        player.setDataSource(context, Uri.parse(model.getUrl()), model.getMapHeadData());
        if (surface != null) player.setSurface(surface);
        initSuccess(model);
    }

    @Override public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override public void showDisplay(Message msg) {
        surface = msg.obj instanceof Surface ? (Surface) msg.obj : null;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    /**
     * soundTouch is ignored here, so a speed change never changes the pitch setting. The library's
     * ijk kernel instead uses soundTouch to switch on its "soundtouch" player option.
     */
    @Override public void setSpeed(float speed, boolean soundTouch) {
        if (mediaPlayer != null && speed > 0) mediaPlayer.setSpeed(speed);
    }

    @Override public void setSpeedPlaying(float speed, boolean soundTouch) {
        setSpeed(speed, soundTouch);
    }

    @Override public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) mediaPlayer.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
    }

    @Override public void setVolume(float left, float right) {
        if (mediaPlayer != null) mediaPlayer.setVolume(left, right);
    }

    @Override public void releaseSurface() {
        surface = null;
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
    }

    @Override public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override public int getBufferedPercentage() {
        return mediaPlayer == null ? 0 : mediaPlayer.getBufferedPercentage();
    }

    /** Not measured by this kernel. */
    @Override public long getNetSpeed() {
        return 0;
    }

    @Override public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override public void stop() {
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    @Override public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    @Override public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override public void seekTo(long time) {
        if (mediaPlayer != null) mediaPlayer.seekTo(time);
    }

    @Override public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override public int getVideoSarNum() {
        return mediaPlayer == null ? 1 : mediaPlayer.getVideoSarNum();
    }

    @Override public int getVideoSarDen() {
        return mediaPlayer == null ? 1 : mediaPlayer.getVideoSarDen();
    }

    @Override public boolean isSurfaceSupportLockCanvas() {
        return false;
    }
}
