package app.player4;

/**
 * One feed item's startup trace (TraceLogger.getTrace): how its source was found and when it
 * was activated, started and got ready (-1 until recorded).
 */
public final class PlaybackState {

    /**
     * Every field starts at its default (false, zero or null) until assigned.
     */
    public SourceKind sourceKind;

    public boolean fromPrecache;

    public boolean exoKernel;

    public boolean preresolved;

    public boolean precached;

    public PreresolveResult preresolveResult;

    public long startPositionMs;

    public long activatedAtMs;

    public long startedAtMs;

    public long readyAtMs;
}
