/*
 * Keeps the state of a suspended PlaybackController.loadSource call: invokeSuspend records the
 * resume value, sets the top bit of label and calls loadSource again with this object, passing
 * null for the other two arguments.
 */
package app.playback7;

/**
 * Continuation state for {@link PlaybackController#loadSource}.
 */
public final class SourceLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final PlaybackController host;

    public PlaybackController owner;

    public String sourceId;

    public Object result;

    public int label;

    public SourceLoadContinuation(PlaybackController host, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return PlaybackController.loadSource(host, null, null, this);
    }
}
