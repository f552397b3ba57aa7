/*
 * Holds the state and collaborators of a detail player for its comment sheet: the activity, the
 * player, a position supplier, and listeners for quality, completion and seek events. The
 * constructor wraps the player in a progress tracker, creates a PlayerCallbacks that sends sheet
 * events back into this object's listeners and selectedIndex, and creates a ticker tied to this
 * controller.
 */
package app.videodetail.comment;

import androidx.fragment.app.FragmentActivity;

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer;

import app.tellato.ActionFunction0;
import app.tellato.TickRunnable;
import app.tabhost.EventDispatchAdapter;
import panelmotion.PanelMotion;
import videodetail.DetailStateSupplier;

public final class PlayerController {
    public final FragmentActivity activity;
    public final PlayerCallbacks callbacks;
    public final ActionFunction0 completionListener;
    public final BWVideoDetailPlayer player;
    public final PanelMotion progressTracker;
    public final EventDispatchAdapter qualityListener;
    public final DetailStateSupplier positionProvider;
    /**
     * Starts as true, and nothing in this class changes it.
     */
    public boolean attached = true;
    /**
     * Set by PlayerCallbacks.onScrollChanged only when the event's position matches the current
     * one; it starts at 0.
     */
    public int selectedIndex = 0;
    /** The video's comment count, handed to the comment sheet the comment button opens. */
    public int commentCount;
    public final EventDispatchAdapter seekListener;
    public final TickRunnable ticker;

    public PlayerController(FragmentActivity activity, BWVideoDetailPlayer player, DetailStateSupplier positionProvider, EventDispatchAdapter qualityListener, ActionFunction0 completionListener, EventDispatchAdapter seekListener) {
        this.activity = activity;
        this.player = player;
        this.positionProvider = positionProvider;
        this.qualityListener = qualityListener;
        this.completionListener = completionListener;
        this.seekListener = seekListener;
        this.progressTracker = new PanelMotion(player);
        // These are built after every listener field has been assigned, because the callbacks and
        // the ticker receive this object and read those fields through it.
        this.callbacks = new PlayerCallbacks(this);
        this.ticker = new TickRunnable(this, 1);
    }
}
