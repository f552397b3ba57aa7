/*
 * Resumes OfflineDownloader.checkDownloadedFile: invokeSuspend stores the resume value in result,
 * flags label and calls the method again with this frame.
 */
package app.download2;

/**
 * Suspension frame for OfflineDownloader.checkDownloadedFile; L$0 to L$2 carry its
 * values between steps.
 */
public final class DanmakuRepo extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OfflineDownloader L$0;
    public String L$1;
    public Target L$2;
    public Object result;
    public int label;
    public final OfflineDownloader this$0;

    public DanmakuRepo(OfflineDownloader offlineDownloader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = offlineDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit marks a resume and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkDownloadedFile(null, null, this);
    }
}
