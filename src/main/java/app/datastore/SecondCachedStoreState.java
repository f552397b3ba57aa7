/*
 * Saved state for JalriZaHomeSnapshotStore.readSnapshotJson; when resumed it stores the result and
 * calls that method again with itself.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondCachedStoreState extends ContinuationImpl {
    public JalriZaHomeSnapshotStore cachedStore;
    public Object result;
    public int label;
    public final JalriZaHomeSnapshotStore this$0;

    public SecondCachedStoreState(JalriZaHomeSnapshotStore jalriZaHomeSnapshotStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = jalriZaHomeSnapshotStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readSnapshotJson(this);
    }
}
