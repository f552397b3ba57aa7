/*
 * Resumption state for JalriZaHomeSnapshotStore.loadSnapshot; it keeps the result and calls that
 * method again with itself.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreState extends ContinuationImpl {
    public Object pending;
    public Object result;
    public int label;
    public final JalriZaHomeSnapshotStore this$0;

    public StoreState(JalriZaHomeSnapshotStore jalriZaHomeSnapshotStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = jalriZaHomeSnapshotStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSnapshot(this);
    }
}
