/*
 * Suspension frame for DownloadManager.cancelAllJobs; L$0 keeps the manager and L$1 an Iterator,
 * so both outlive each suspension inside the call.
 */
package app.download2;

import java.util.Iterator;

public final class CancelAllState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DownloadManager L$0;
    public Iterator L$1;
    public Object result;
    public int label;
    public final DownloadManager this$0;

    public CancelAllState(DownloadManager downloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resuming; the other bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cancelAllJobs(this);
    }
}
