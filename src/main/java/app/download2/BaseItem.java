/*
 * Suspension frame for OfflineDownloader.performDownload; L$0 to L$3 keep the downloader, two
 * Strings and a DownloadEntity across suspension points, and invokeSuspend re-enters
 * performDownload with this frame.
 */
package app.download2;

import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity;

public final class BaseItem extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OfflineDownloader L$0;
    public String L$1;
    public DownloadEntity L$2;
    public String L$3;
    public Object result;
    public int label;
    public final OfflineDownloader this$0;

    public BaseItem(OfflineDownloader offlineDownloader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = offlineDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume by setting the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.performDownload(null, this);
    }
}
