package app.history.sync;

/**
 * Flow over one scope's preferences. Mode is passed on to PreferenceFlowCollector as 0 or 1, and
 * any non-zero mode is treated as 1.
 */
public final class MappedFlow implements tb.h {
    public final String $scopeKey;
    public final PendingOpsStore this$0;
    public final tb.h upstream;
    public final int mode;

    public MappedFlow(tb.h dataStoreHandle, PendingOpsStore pendingOpsStore, String str, int i) {
        this.mode = i;
        this.upstream = dataStoreHandle;
        this.this$0 = pendingOpsStore;
        this.$scopeKey = str;
    }

    @Override
    public final Object collect(tb.i flowCollector, P9.c continuation) {
        int i = this.mode;
        PendingOpsStore pendingOpsStore = this.this$0;
        tb.h dataStoreHandle = this.upstream;
        switch (i) {
            case 0: {
                Object collect = dataStoreHandle.collect(new PreferenceFlowCollector(flowCollector, pendingOpsStore, this.$scopeKey, 0), continuation);
                // Only the suspension marker passes through unchanged; every other result is
                // replaced by L9.r_2.a.
                return collect != Q9.a_2.COROUTINE_SUSPENDED ? L9.r_2.a : collect;
            }
            default: {
                Object collect2 = dataStoreHandle.collect(new PreferenceFlowCollector(flowCollector, pendingOpsStore, this.$scopeKey, 1), continuation);
                return collect2 != Q9.a_2.COROUTINE_SUSPENDED ? L9.r_2.a : collect2;
            }
        }
    }
}
