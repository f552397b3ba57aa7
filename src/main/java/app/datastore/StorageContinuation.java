/*
 * Holds the paused state of CalteLixStore.loadConfig, with a pending slot, so the load can
 * continue after its awaited step.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StorageContinuation extends ContinuationImpl {
    public Object pending;
    public Object result;
    public int label;
    public final CalteLixStore owner;

    public StorageContinuation(CalteLixStore calteLixStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = calteLixStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume in the sign bit of label, then re-enters loadConfig with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConfig(this);
    }
}
