/*
 * Plugs AttMediaPlayer into GSYVideoPlayer's player-manager role. initVideoPlayer creates the
 * player from the GSYModel carried in the message and applies looping, URL, headers, a pending
 * resume position and speed; the other calls forward to it. Nearly every method returns a default
 * or does nothing while mediaPlayer is null, which holds before init, after release and after a
 * failed init. showDisplay caches the surface, so a message without one re-applies the last
 * surface.
 */
package com.pelrarix.bwandroidvideo.player.att;

import app.playback2.PlaybackHost;

import manager.ManagerCallbacks;

import playback.PlaybackPolicy;

import app.network.client.VideoUtilsKt;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * ATT 内核 → GSYVideoPlayer 的 {@link BasePlayerManager} 对接层，底层播放器是 {@link AttMediaPlayer}。
 */
public class AttPlayerManager extends BasePlayerManager implements ManagerCallbacks, PlaybackHost {

    /**
     * null before initVideoPlayer, after release, and after an init that threw.
     */
    private AttMediaPlayer mediaPlayer;
    /**
     * Last surface from showDisplay; cleared by release and releaseSurface.
     */
    private Surface surface;

    @Override public int getBufferedPercentage() {
        return mediaPlayer == null ? 0 : mediaPlayer.getBufferedPercentage();
    }

    @Override public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Network speed is not tracked, so this is always 0.
     */
    @Override public long getNetSpeed() {
        return 0;
    }

    @Override public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override public int getVideoSarDen() {
        return 1;
    }

    @Override public int getVideoSarNum() {
        return 1;
    }

    @Override public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList,
                                ICacheManager cacheManager) {
        mediaPlayer = new AttMediaPlayer(context);
        // The cast is outside the try, so a message whose obj is not a GSYModel throws to the
        // caller instead of releasing.
        GSYModel gsyModel = (GSYModel) msg.obj;
        try {
            mediaPlayer.setLooping(gsyModel.isLooping());
            gsyModel.getUrl();
            gsyModel.getMapHeadData();
            int policyMode = PlaybackPolicy.mode;
            mediaPlayer.setDataSource(context, Uri.parse(gsyModel.getUrl()), gsyModel.getMapHeadData());
            // 取出待续播位置并清零，大于 0 时作为起播位置
            long resumeMs = VideoUtilsKt.pendingResumeMs;
            // Zeroing right away means one init consumes the resume position. Example: 90000
            // starts this player at 90 s, and the next init starts at 0 unless it is set again.
            VideoUtilsKt.pendingResumeMs = 0L;
            if (resumeMs > 0) {
                mediaPlayer.setStartPositionMs(resumeMs);
            }
            // Only a positive speed other than 1 is applied; 0, negatives and 1 leave the player's
            // default rate of 1.
            if (gsyModel.getSpeed() != 1 && gsyModel.getSpeed() > 0) {
                mediaPlayer.setSpeed(gsyModel.getSpeed());
            }
        } catch (Exception e) {
            // Any failure while configuring releases the new player and returns early, leaving
            // mediaPlayer null and skipping initSuccess.
            e.printStackTrace();
            release();
            return;
        }
        initSuccess(gsyModel);
    }

    @Override public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override public void release() {
        if (mediaPlayer != null) {
            // Resets the player, then drops the reference so every later call falls into the null
            // branches.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        surface = null;
    }

    @Override public void releaseSurface() {
        surface = null;
        if (mediaPlayer != null) {
            // Detaches the surface but keeps the player, so playback state is preserved.
            mediaPlayer.setSurface(null);
        }
    }

    @Override public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) {
            mediaPlayer.setNeedMute(needMute);
        }
    }

    @Override public void setSpeed(float speed, boolean soundTouch) {
        if (mediaPlayer != null) {
            // soundTouch 参数不使用
            mediaPlayer.setSpeed(speed);
        }
    }

    // 空实现
    @Override public void setSpeedPlaying(float speed, boolean soundTouch) {
    }

    @Override public boolean isSurfaceSupportLockCanvas() {
        return false;
    }

    @Override public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    @Override public void showDisplay(Message msg) {
        if (mediaPlayer == null) {
            return;
        }
        if (msg.obj == null) {
            // A message without a surface re-applies the cached one, which may itself be null.
            mediaPlayer.setSurface(surface);
        } else {
            // A non-null obj must be a Surface; it is cached for later messages without one.
            surface = (Surface) msg.obj;
            mediaPlayer.setSurface(surface);
        }
    }

    @Override public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public Map<String, Object> statsMap() {
        // null without a player; otherwise the player's diagnostics map.
        return mediaPlayer == null ? null : mediaPlayer.statsMap();
    }

    /** 一行诊断摘要：掉帧/卡顿/解码器路径/首帧与就绪耗时/容器/编码 */
    public String statsSummary() {
        return mediaPlayer == null ? null : mediaPlayer.statsSummary();
    }

    @Override public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /** 视频编码 + 分辨率摘要 */
    @Override public String videoFormatSummary() {
        // null without a player; otherwise codec and resolution from AttMediaPlayer.
        return mediaPlayer == null ? null : mediaPlayer.videoFormatSummary();
    }
}
