/*
 * Keeps the paused state of NoticeDisplayStore.readShownTimestamp, with slots for the store and a
 * String key, so the read can continue after its awaited step.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public NoticeDisplayStore repository;
    public String key;
    public Object result;
    public int label;
    public final NoticeDisplayStore owner;

    public RepositoryContinuation(NoticeDisplayStore noticeDisplayStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noticeDisplayStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume in the sign bit, then calls readShownTimestamp again with null and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readShownTimestamp(null, this);
    }
}
