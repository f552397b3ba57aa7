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

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The ijk kernel: a player manager whose player is an {@link IjkMediaPlayer}. */
public class IjkPlayerManager extends MediaPlayerManager {
    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList,
                                ICacheManager cacheManager) {
        initPlayer(context, msg, new IjkMediaPlayer(context));
    }
}
