/*
 * Keeps the state of a suspended ProfileLayoutStore.loadLayout call. Resuming stores the incoming
 * result in a field and then re-enters loadLayout with this continuation.
 */
package app.datastore;

public final class LayoutLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public ProfileLayoutStore owner;
    public final ProfileLayoutStore repository;
    public int label;

    public LayoutLoadContinuation(ProfileLayoutStore repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadLayout(this);
    }
}
