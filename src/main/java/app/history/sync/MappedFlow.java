/*
 * Cold flow that, on each collect, collects the upstream flow through a new
 * PreferenceFlowCollector built from the downstream collector, the PendingOpsStore and the scope
 * key. mode picks which variant of that collector is used.
 */
package app.history.sync;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
    public final String $scopeKey;
    public final PendingOpsStore this$0;
    public final kotlinx.coroutines.flow.Flow upstream;
    /**
     * Mode 0 passes 0 to the collector; any other value, say 5, passes 1.
     */
    public final int mode;

    public MappedFlow(kotlinx.coroutines.flow.Flow dataStoreHandle, PendingOpsStore pendingOpsStore, String str, int i) {
        this.mode = i;
        this.upstream = dataStoreHandle;
        this.this$0 = pendingOpsStore;
        this.$scopeKey = str;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        int i = this.mode;
        PendingOpsStore pendingOpsStore = this.this$0;
        kotlinx.coroutines.flow.Flow dataStoreHandle = this.upstream;
        // The downstream collector is handed only to the wrapper, so values reach it only through
        // PreferenceFlowCollector.
        switch (i) {
            case 0: {
                Object collect = dataStoreHandle.collect(new PreferenceFlowCollector(flowCollector, pendingOpsStore, this.$scopeKey, 0), continuation);
                // Only the suspension marker passes through unchanged; every other result is
                // replaced by kotlin.Unit.INSTANCE.
                return collect != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
            default: {
                Object collect2 = dataStoreHandle.collect(new PreferenceFlowCollector(flowCollector, pendingOpsStore, this.$scopeKey, 1), continuation);
                return collect2 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect2;
            }
        }
    }
}
