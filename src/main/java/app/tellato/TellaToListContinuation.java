package app.tellato;

import java.util.List;

public final class TellaToListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WatchBatchSender L$0;
    public String L$1;
    public List L$2;
    public int label;
    public Object result;
    public final WatchBatchSender this$0;

    public TellaToListContinuation(WatchBatchSender watchBatchSender, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = watchBatchSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters send (the batch send). L$0 to L$2 keep the sender, the string and the list across
        // suspensions.
        return this.this$0.send(null, null, this);
    }
}
