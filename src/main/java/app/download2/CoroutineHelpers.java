package app.download2;

import app.download.select.SwitchingCollector;

/**
 * Frame for a suspended SwitchingCollector.consume call; L$0 to L$3 carry values between its
 * suspension points.
 */
public final class CoroutineHelpers extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SwitchingCollector L$0;
    public Object L$1;
    public yb.c L$2;
    public DownloadManager L$3;
    public Object result;
    public int label;
    public final SwitchingCollector this$0;

    public CoroutineHelpers(SwitchingCollector switchingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = switchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.consume(null, this);
    }
}
