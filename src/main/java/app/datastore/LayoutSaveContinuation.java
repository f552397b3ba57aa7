/*
 * Holds the state of a suspended layout save on a ChannelPreferencesStore. On resumption it stores
 * the result and calls the static saveLayout again.
 */
package app.datastore;

public final class LayoutSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public ChannelPreferencesStore owner;
    public final ChannelPreferencesStore repository;
    public int label;

    public LayoutSaveContinuation(ChannelPreferencesStore repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        // saveLayout is static, so the store goes in as its first argument, next to this
        // continuation.
        return ChannelPreferencesStore.saveLayout(this.repository, this);
    }
}
