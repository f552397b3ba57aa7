/*
 * Holds the paused state of PlayerConfigStore.loadConfig so that call can continue from where it
 * stopped after the work it awaited completes.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public Object holder;
    public Object result;
    public int label;
    public final PlayerConfigStore owner;

    public ClearContinuation(PlayerConfigStore playerConfigStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = playerConfigStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure that the awaited work resumed with.
        this.result = obj;
        // Setting the sign bit turns label 0 into Integer.MIN_VALUE, which flags a resume before
        // loadConfig is re-entered with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConfig(this);
    }
}
