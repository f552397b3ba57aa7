package app.history.sync;

import java.util.Iterator;

/**
 * Suspension state for HistoryUploader.uploadPending. Keeps the uploader and two iterators across
 * suspensions.
 */
public final class MergeContinuation extends R9.c {
    public HistoryUploader savedUploader;
    public Iterator firstIterator;
    public Iterator secondIterator;
    public Object result;
    public int label;
    public final HistoryUploader this$0;

    public MergeContinuation(HistoryUploader uploader, R9.c continuation) {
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
