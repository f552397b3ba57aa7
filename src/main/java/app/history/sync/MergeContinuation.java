/*
 * Saves the state of HistoryUploader.uploadPending across a suspension. The uploader and two
 * iterators stay here so iteration can carry on after the pause, and invokeSuspend re-enters
 * uploadPending with this object.
 */
package app.history.sync;

import java.util.Iterator;

public final class MergeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HistoryUploader savedUploader;
    public Iterator firstIterator;
    public Iterator secondIterator;
    public Object result;
    public int label;
    public final HistoryUploader this$0;

    public MergeContinuation(HistoryUploader uploader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = uploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadPending(null, this);
    }
}
