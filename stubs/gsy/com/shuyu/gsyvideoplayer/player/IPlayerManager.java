/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A playback kernel. initVideoPlayer gets a Message whose obj is the GSYModel to open;
 * showDisplay gets a Message whose obj is the Surface to draw on (null: none).
 */
public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList,
                         ICacheManager cacheManager);

    void showDisplay(Message msg);

    void setSpeed(float speed, boolean soundTouch);

    void setSpeedPlaying(float speed, boolean soundTouch);

    void setNeedMute(boolean needMute);

    void setVolume(float left, float right);

    void releaseSurface();

    void release();

    int getBufferedPercentage();

    long getNetSpeed();

    void start();

    void stop();

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getVideoSarNum();

    int getVideoSarDen();

    boolean isSurfaceSupportLockCanvas();
}
