/*
 * Holds the paused state of CalteLixStore.readConfigJson so the read can resume after the step it
 * awaited.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public CalteLixStore holder;
    public Object result;
    public int label;
    public final CalteLixStore owner;

    public ReadContinuation(CalteLixStore calteLixStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = calteLixStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resume by setting the sign bit, then re-enters readConfigJson with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readConfigJson(this);
    }
}
