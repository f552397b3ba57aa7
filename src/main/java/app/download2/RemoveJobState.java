/*
 * Suspension frame for DownloadManager.finishJob; L$0 to L$4 keep the manager, a String, a Job, an
 * Object and a Mutex across suspension points, and invokeSuspend re-enters finishJob with this
 * frame.
 */
package app.download2;

public final class RemoveJobState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DownloadManager L$0;
    public String L$1;
    public kotlinx.coroutines.Job L$2;
    public Object L$3;
    public kotlinx.coroutines.sync.Mutex L$4;
    public Object result;
    public int label;
    public final DownloadManager this$0;

    public RemoveJobState(DownloadManager downloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume via the sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.finishJob(null, this);
    }
}
