package app.tellato;

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent;

import app.dispatch.DispatchGate;
import app.media.MediaBinding;
import app.network.ServiceProviderFactory;
import app.player4.TraceLogger;
import app.player4.WatchEndReason;
import app.player4.WatchSession;

import kotlin.jvm.functions.Function0;

public final class TellaToPlaybackTracker {
    public TellaToFeedViewHolder boundHolder;
    public boolean watchEventSent;
    public WatchSession session;
    public MediaBinding mediaBinding;
    public final PlayerState progressTracker;
    public final PlaybackEventSink eventSink;
    public final KernelToggleAction watchEventListener;
    public final PlaybackEventSink stateSink;
    public final TraceLogger logger;
    public final Function0 stateProvider;
    public final Function0 durationProvider;
    public final DispatchGate gate;
    public int boundPosition;
    public final KernelToggleAction stateListener;

    public TellaToPlaybackTracker(PlayerState playerState, PlaybackEventSink eventSink, KernelToggleAction watchEventListener, PlaybackEventSink stateSink) {
        TraceLogger traceLogger = TellaToPreloader.Companion.debugLogger();
        ActivityRetainedLifecycleFactory lastState = ActivityRetainedLifecycleFactory.INSTANCE;
        ServiceProviderFactory serviceProviderFactory = new ServiceProviderFactory(3);
        this.progressTracker = playerState;
        this.eventSink = eventSink;
        this.watchEventListener = watchEventListener;
        this.stateSink = stateSink;
        this.logger = traceLogger;
        this.stateProvider = lastState;
        this.durationProvider = serviceProviderFactory;
        this.gate = new DispatchGate(2);
        // -1 means no item is bound.
        this.boundPosition = -1;
        this.stateListener = new KernelToggleAction(1, this, TellaToPlaybackTracker.class, "onState", "onState(Lcom/pelrarix/bwandroidvideo/ui/feature/videodetail/player/PlaybackUiState;)V", 0, 27);
    }

    /**
     * Reports the current session at most once. The session is cleared before the event is built,
     * so a repeat call returns early.
     */
    public final void reportWatchEvent(WatchEndReason reason) {
        WatchSession session = this.session;
        if (session == null) {
            return;
        }
        TellaToWatchEvent tellaToWatchEvent = null;
        this.session = null;
        TellaToFeedViewHolder holder = this.boundHolder;
        if (holder != null) {
            long mediaDurationMs = holder.currentPlayback().getDurationMs();
            // The player's duration replaces the session's only when it is positive.
            if (mediaDurationMs > 0L) {
                session.durationMs = mediaDurationMs;
            }
        }
        // The segment is closed before watchMs is read below.
        session.stopSegment();
        // A session that never started sends nothing.
        if (session.startedAtMs != 0L) {
            // A swipe or episode switch after reaching the end counts as auto-advance.
            WatchEndReason effectiveReason = session.playedToEnd && (reason == WatchEndReason.USER_SWIPE || reason == WatchEndReason.EPISODE_SWITCH)
                    ? WatchEndReason.COMPLETED_AUTO_ADVANCE : reason;
            long durationMs = session.durationMs;
            // Within 500 ms of the end counts as finished. For example, a 60000 ms duration needs
            // 59500 ms watched.
            boolean nearEnd = durationMs > 0L && session.watchMs >= durationMs - 500L;
            boolean countsAsCompleted = session.playedToEnd || effectiveReason == WatchEndReason.COMPLETED_AUTO_ADVANCE || nearEnd;
            // Sent when completed or after at least 500 ms watched; shorter views produce no
            // event.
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
        androidx.collection.a_2.w(watchMs, " watch=", "ms completed=", builder);
        String message = builder.append(completed).append(" back=").append(swipeBack).append(" detail=").append(enterDetail)
                .toString();
        this.logger.log(message);
        // Logged before the listener receives the event.
        this.watchEventListener.invoke(tellaToWatchEvent);
    }
}
