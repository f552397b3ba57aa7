/*
 * Turns fragment arguments into a feed key. A detail key is built when a vod id is present,
 * otherwise a home channel key when a feed path is present, and NoArgs in every other case,
 * including a null bundle.
 */
package app.tellato;

import android.os.Bundle;

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget;

public final class TellaToArgsParser {
    public static FeedKey fromBundle(Bundle bundle) {
        FeedKey noArgs = NoArgs.INSTANCE;
        if (bundle == null) {
            return noArgs;
        }
        if (bundle.containsKey("detail_vod_id")) {
            // Defaults: start episode 1 and target episode index -1. The episode name and
            // play-from string may be null.
            return new DetailKey(bundle.getLong("detail_vod_id"), bundle.getInt("detail_start_episode", 1), VideoEpisodeTarget.Companion.of(bundle.getInt("detail_target_episode_index", -1), bundle.getString("detail_target_episode_name"), bundle.getString("detail_target_play_from")));
        }
        if (bundle.containsKey("feed_path")) {
            // auto_play defaults to true and header_padding_top to 0.
            return new HomeChannelKey(bundle.getString("feed_path"), bundle.getBoolean("auto_play", true), bundle.getInt("header_padding_top", 0));
        }
        return noArgs;
    }
}
