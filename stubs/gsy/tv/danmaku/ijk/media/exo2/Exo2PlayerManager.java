/*
 * Stand-in for GSYVideoPlayer's media3 "exo2" module, written for this build: no registry serves
 * the library. Only what the app calls, built on the served media3 ExoPlayer.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.MediaPlayerManager;

import java.util.List;

/** The media3 kernel: a player manager whose player is an {@link IjkExo2MediaPlayer}. */
public class Exo2PlayerManager extends MediaPlayerManager {
    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList,
                                ICacheManager cacheManager) {
        initPlayer(context, msg, new IjkExo2MediaPlayer(context));
    }
}
