/*
 * Holds the paused state of ProfileLayoutStore.loadLayout so the load can resume after the work it
 * awaited completes.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public Object holder;
    public Object result;
    public int label;
    public final ProfileLayoutStore owner;

    public DeleteContinuation(ProfileLayoutStore profileLayoutStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = profileLayoutStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Stores the value or failure handed back on resume.
        this.result = obj;
        // Flags the resume in the sign bit of label and leaves the lower bits intact, then
        // re-enters loadLayout with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadLayout(this);
    }
}
