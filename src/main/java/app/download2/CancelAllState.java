package app.download2;

import java.util.Iterator;

public final class CancelAllState extends R9.c {
    public DownloadManager L$0;
    /**
     * The iteration position survives each suspension, so resuming continues the loop instead of
     * restarting it.
     */
    public Iterator L$1;
    public Object result;
    public int label;
    public final DownloadManager this$0;

    public CancelAllState(DownloadManager downloadManager, R9.c continuation) {
        super(continuation);
        this.this$0 = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadManager.cancelAllJobs(this.this$0, this);
    }
}
