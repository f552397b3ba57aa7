/*
 * Tracks one watch session for the bound feed page and turns it into a watch event when the page
 * is left. Player states reach onState through stateListener, which opens and closes timed
 * segments of the current session. reportWatchEvent closes and clears the session, then sends an
 * event to watchEventListener when the viewing counts as complete or lasted long enough. The bound
 * holder, if set, supplies the media duration.
 */
package app.tellato;

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent;

import app.dispatch.DispatchGate;
import app.media.MediaBinding;
import app.network.ServiceProviderFactory;
import app.player4.TraceLogger;
import app.player4.WatchEndReason;
import app.player4.WatchSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TellaToPlaybackTracker {
    public TellaToFeedViewHolder boundHolder;
    public boolean watchEventSent;
    public WatchSession session;
    public MediaBinding mediaBinding;
    public final PlaybackProgress progressTracker;
    public final Function1 eventSink;
    public final Function1 watchEventListener;
    public final Function1 stateSink;
    public final TraceLogger logger;
    public final Function0 stateProvider;
    public final Function0 durationProvider;
    public final DispatchGate gate;
    /**
     * Starts at -1.
     */
    public int boundPosition;
    public final Function1<app.player.PlayerState, Unit> stateListener;
    /** The bound player's last state (onState); null right after a page switch. */
    public app.player.PlayerState lastState;
    /** Whether the bound page was shown before in this feed (a watch event's swipeBack). */
    public boolean revisited;
    /** Feed positions shown so far. */
    public final java.util.Set<Integer> history = new java.util.HashSet<>();

    public TellaToPlaybackTracker(PlaybackProgress playerState, Function1 eventSink, Function1 watchEventListener, Function1 stateSink) {
        TraceLogger traceLogger = TellaToPreloader.Companion.debugLogger();
        // Monotonic milliseconds (a watch session's segment clock); durationProvider gives wall seconds.
        ServiceProviderFactory lastState = new ServiceProviderFactory(5);
        ServiceProviderFactory serviceProviderFactory = new ServiceProviderFactory(3);
        this.progressTracker = playerState;
        this.eventSink = eventSink;
        this.watchEventListener = watchEventListener;
        this.stateSink = stateSink;
        this.logger = traceLogger;
        this.stateProvider = lastState;
        this.durationProvider = serviceProviderFactory;
        this.gate = new DispatchGate(2);
        this.boundPosition = -1;
        // A bound reference to onState.
        this.stateListener = state -> {
            onState(state);
            return Unit.INSTANCE;
        };
    }

    /**
     * The bound player's state: it is kept in lastState; playing opens a segment of the session,
     * leaving play closes it, and reaching the end marks the session played to the end.
     */
    public final void onState(app.player.PlayerState state) {
        this.lastState = state;
        WatchSession session = this.session;
        // With no open session, the state is still kept in lastState, but nothing else changes.
        if (session == null) {
            return;
        }
        if (state == app.player.PlayerState.Completed) {
            session.playedToEnd = true;
        }
        // Every state other than Playing stops the segment, Completed included. Completed sets
        // playedToEnd first, and onState never clears that flag.
        if (state == app.player.PlayerState.Playing) {
            session.startSegment();
        } else {
            session.stopSegment();
        }
    }

    public final void reportWatchEvent(WatchEndReason reason) {
        WatchSession session = this.session;
        if (session == null) {
            return;
        }
        TellaToWatchEvent tellaToWatchEvent = null;
        // The session is cleared first, so a repeated call returns at once and one session yields
        // at most one event.
        this.session = null;
        TellaToFeedViewHolder holder = this.boundHolder;
        if (holder != null) {
            long mediaDurationMs = holder.getPlayer().getDurationMs();
            // Only a positive player duration replaces the session's own, so a duration of 0 or
            // less keeps the earlier value.
            if (mediaDurationMs > 0L) {
                session.durationMs = mediaDurationMs;
            }
        }
        // The open segment is closed before watchMs is read, so playing time up to this call is
        // counted.
        session.stopSegment();
        // A session whose startedAtMs is 0 produces no event.
        if (session.startedAtMs != 0L) {
            // A swipe or episode switch after reaching the end counts as auto-advance.
            WatchEndReason effectiveReason = session.playedToEnd && (reason == WatchEndReason.USER_SWIPE || reason == WatchEndReason.EPISODE_SWITCH)
                    ? WatchEndReason.COMPLETED_AUTO_ADVANCE : reason;
            long durationMs = session.durationMs;
            // Watching to within 500 ms of the end counts as near the end. Example: duration 60000
            // with watchMs 59600 is near the end, while 59400 is not.
            boolean nearEnd = durationMs > 0L && session.watchMs >= durationMs - 500L;
            boolean countsAsCompleted = session.playedToEnd || effectiveReason == WatchEndReason.COMPLETED_AUTO_ADVANCE || nearEnd;
            // An event needs completion or at least 500 ms watched. Example: 300 ms without
            // completion is dropped, while 300 ms with playedToEnd is sent with completed set to
            // true.
            if (countsAsCompleted || session.watchMs >= 500L) {
                tellaToWatchEvent = new TellaToWatchEvent(session.feedSession, session.vodId, session.ep, session.scene,
                        session.startedAtMs, session.watchMs, durationMs, countsAsCompleted, session.swipeBack, session.enterDetail);
            }
        }
        if (tellaToWatchEvent == null) {
            return;
        }
        long vodId = tellaToWatchEvent.getVodId();
        int ep = tellaToWatchEvent.getEp();
        long watchMs = tellaToWatchEvent.getWatchMs();
        boolean completed = tellaToWatchEvent.getCompleted();
        boolean swipeBack = tellaToWatchEvent.getSwipeBack();
        boolean enterDetail = tellaToWatchEvent.getEnterDetail();
        StringBuilder builder = new StringBuilder("watch-event vod=");
        builder.append(vodId);
        builder.append(" ep=");
        builder.append(ep);
        builder.append(" watch=").append(watchMs).append("ms completed=");
        String message = builder.append(completed).append(" back=").append(swipeBack).append(" detail=").append(enterDetail)
                .toString();
        // The summary is logged before the listener runs, so the line appears even if the listener
        // throws.
        this.logger.log(message);
        this.watchEventListener.invoke(tellaToWatchEvent);
    }
}
