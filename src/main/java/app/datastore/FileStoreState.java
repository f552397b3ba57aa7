/*
 * Resumption state for JsonPrefsReader.loadCached, which it calls again with itself after storing
 * the result.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileStoreState extends ContinuationImpl {
    public Object pending;
    public Object result;
    public int label;
    public final JsonPrefsReader this$0;

    public FileStoreState(JsonPrefsReader jsonPrefsReader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = jsonPrefsReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits as they were, so 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCached(this);
    }
}
