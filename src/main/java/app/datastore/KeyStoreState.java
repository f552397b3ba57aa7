/*
 * Resumption state for PreviewLayoutStore.getPreviewLayoutId; it keeps the result and re-enters
 * that method with itself.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyStoreState extends ContinuationImpl {
    public PreviewLayoutStore cachedKeys;
    public Object result;
    public int label;
    public final PreviewLayoutStore this$0;

    public KeyStoreState(PreviewLayoutStore previewLayoutStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = previewLayoutStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adding the sign bit keeps the low bits: 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPreviewLayoutId(this);
    }
}
