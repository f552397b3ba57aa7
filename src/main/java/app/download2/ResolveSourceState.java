/*
 * Suspension frame for DownloadSourceResolver.resolveSource; it keeps no locals, only result and
 * label, and invokeSuspend re-enters resolveSource with it.
 */
package app.download2;

public final class ResolveSourceState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadSourceResolver this$0;

    public ResolveSourceState(DownloadSourceResolver downloadSourceResolver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = downloadSourceResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume by setting the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveSource(null, this);
    }
}
