/*
 * Holds the paused state of PlayerConfigStore.readConfigJson, with a typed holder slot for the
 * store, so the read can continue once its awaited step finishes.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public PlayerConfigStore holder;
    public Object result;
    public int label;
    public final PlayerConfigStore owner;

    public CollectContinuation(PlayerConfigStore playerConfigStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = playerConfigStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so label 1 becomes 1 | Integer.MIN_VALUE;
        // readConfigJson is then entered again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readConfigJson(this);
    }
}
