/*
 * Suspension frame for OfflineDownloader.getVideoPath; L$0 keeps a File across a suspension, and
 * invokeSuspend re-enters getVideoPath with this frame.
 */
package app.download2;

import java.io.File;

public final class DividerViewHolder extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File L$0;
    public Object result;
    public int label;
    public final OfflineDownloader this$0;

    public DividerViewHolder(OfflineDownloader offlineDownloader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = offlineDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to flag a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getVideoPath(null, null, this);
    }
}
