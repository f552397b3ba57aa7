/*
 * Holds the paused state of DismissalStore.loadDismissal, including a slot for the store itself,
 * so the load can resume later.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public DismissalStore holder;
    public Object result;
    public int label;
    public final DismissalStore owner;

    public LoadContinuation(DismissalStore dismissalStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dismissalStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag in the sign bit of label, then re-enters loadDismissal with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDismissal(this);
    }
}
