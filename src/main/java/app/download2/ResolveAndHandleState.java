/*
 * Suspension frame for DownloadSourceResolver.resolveWithRetry; L$0 holds an Object, L$1 a
 * DownloadEntity and L$2 a Function2 across suspensions, and invokeSuspend re-enters the method
 * with this frame.
 */
package app.download2;

import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity;
import kotlin.jvm.functions.Function2;

public final class ResolveAndHandleState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public DownloadEntity L$1;
    public Function2 L$2;
    public Object result;
    public int label;
    public final DownloadSourceResolver this$0;

    public ResolveAndHandleState(DownloadSourceResolver downloadSourceResolver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = downloadSourceResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags the frame as resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveWithRetry(null, null, this);
    }
}
