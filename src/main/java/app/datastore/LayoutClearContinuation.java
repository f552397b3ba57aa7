package app.datastore;

public final class LayoutClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public ChannelPreferencesStore owner;
    public final ChannelPreferencesStore repository;
    public int label;

    public LayoutClearContinuation(ChannelPreferencesStore repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of label to mark a resume, then re-enters clearLayout with this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return ChannelPreferencesStore.clearLayout(this.repository, this);
    }
}
