/*
 * Suspension frame for HttpDownloader.download; L$0 and L$1 keep two Files across suspensions, and
 * invokeSuspend re-enters the six-argument download with this frame.
 */
package app.download2;

import java.io.File;

public final class DownloadToFileState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File L$0;
    public File L$1;
    public Object result;
    public int label;
    public final HttpDownloader downloader;

    public DownloadToFileState(HttpDownloader httpDownloader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.downloader = httpDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume by setting the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.downloader.download(null, null, null, false, null, this);
    }
}
