/*
 * Stores resume state for a suspended PrecacheManager.process call; invokeSuspend records the
 * resume value, sets the top bit of label and calls process again with this object, passing null
 * for the other two arguments.
 */
package app.player4;

/**
 * Continuation state for {@link PrecacheManager#process}.
 */
public final class PlaybackContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final PrecacheManager host;

    public PrecacheTarget owner;

    public qb.G_2 flow;

    public Object result;

    public int label;

    public PlaybackContinuation(PrecacheManager host, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return PrecacheManager.process(host, null, null, this);
    }
}
