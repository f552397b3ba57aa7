/*
 * Runnable that dispatches on its variant number to one of five static BWVideoDetailPlayer
 * actions, so one class can be posted for several deferred player updates.
 */
package app.player;

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer;

public final class PlayerActionRunnable implements Runnable
{

    public final BWVideoDetailPlayer player;
    public final int variant;

    public PlayerActionRunnable(BWVideoDetailPlayer player, int variant)
    {
        this.variant = variant;
        this.player = player;
    }

    @Override
    public final void run()
    {
        // Variants 0 to 3 each pick a fixed action. Any other value, not just 4, runs
        // revealBarsAfterFullscreen.
        switch (this.variant) {
            case 0: {
                BWVideoDetailPlayer.resetBarVisibility(this.player);
                break;
            }
            case 1: {
                BWVideoDetailPlayer.syncSeekableAfterCommit(this.player);
                break;
            }
            case 2: {
                BWVideoDetailPlayer.syncSeekableAfterSeek(this.player);
                break;
            }
            case 3: {
                BWVideoDetailPlayer.runFirstFrameRescue(this.player);
                break;
            }
            default: {
                BWVideoDetailPlayer.revealBarsAfterFullscreen(this.player);
                break;
            }
        }
    }

}
