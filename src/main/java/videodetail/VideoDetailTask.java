/*
 * Runnable that performs one of two deferred player actions on a VideoDetailActivity, chosen by
 * action: 0 shows the playback error on the fullscreen controller's player, and any other value
 * locks the orientation to 6 with a false flag.
 */
package videodetail;

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity;

public final class VideoDetailTask implements Runnable {
    public final int action;
    public final VideoDetailActivity activity;

    public VideoDetailTask(VideoDetailActivity videoDetailActivity, int action) {
        this.action = action;
        this.activity = videoDetailActivity;
    }

    @Override
    public final void run() {
        VideoDetailActivity videoDetailActivity = this.activity;
        // The player slot is looked up when the task runs, not when it is constructed.
        switch (action) {
            case 0: {
                int flags = VideoDetailActivity.DEFAULT_FLAGS;
                videoDetailActivity.getPlayerSlot().fullscreenController.player.showPlaybackError();
                return;
            }
            default: {
                int flags = VideoDetailActivity.DEFAULT_FLAGS;
                videoDetailActivity.getPlayerSlot().fullscreenController.lockOrientation(6, false);
                return;
            }
        }
    }
}
