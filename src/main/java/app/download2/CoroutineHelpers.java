package app.download2;

/**
 * Frame for a suspended DownloadReconciler.evaluate call (SwitchingCollector.consume before the
 * split); L$0 to L$3 carry values between its suspension points.
 */
public final class CoroutineHelpers extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DownloadReconciler L$0;
    public Object L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public DownloadManager L$3;
    public Object result;
    public int label;
    public final DownloadReconciler this$0;

    public CoroutineHelpers(DownloadReconciler reconciler, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = reconciler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.evaluate(null, this);
    }
}
