/*
 * Groups the detail player with two VideoDetailProvider instances and an EventDispatchAdapter. All
 * four are fixed at construction and exposed as public final fields.
 */
package player;

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer;

import app.tabhost.EventDispatchAdapter;
import videodetail.VideoDetailProvider;

public final class PlayerHolder {
    public final BWVideoDetailPlayer player;
    public final VideoDetailProvider first;
    public final VideoDetailProvider second;
    public final EventDispatchAdapter settings;

    /**
     * The second and third arguments become first and second in that order, and the adapter is
     * stored in the field named settings.
     */
    public PlayerHolder(BWVideoDetailPlayer player, VideoDetailProvider videoDetailProvider, VideoDetailProvider videoDetailProvider2, EventDispatchAdapter structuredAdapter) {
        this.player = player;
        this.first = videoDetailProvider;
        this.second = videoDetailProvider2;
        this.settings = structuredAdapter;
    }
}
