package app.history.sync;

import java.io.Serializable;

import kotlin.jvm.functions.Function3;

/**
 * Flow whose behaviour depends on mode. Mode 0 (kept in TransformingFlowScreens) wraps the
 * collector in a PreferenceFlowMapper built from the clock and string; mode 1 combines upstream
 * with the second flow.
 */
public final class TransformingFlow implements kotlinx.coroutines.flow.Flow {
    public final Object extra;
    public final Serializable payload;
    public final kotlinx.coroutines.flow.Flow upstream;

    // 0: maps the upstream flow; otherwise combines upstream with the second flow
    public final int mode;

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object obj = kotlin.Unit.INSTANCE;
        Object obj2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.mode;
        Serializable serializable = this.payload;
        Object obj3 = this.extra;
        kotlinx.coroutines.flow.Flow dataStoreHandle = this.upstream;
        switch (i) {
            // Mode 0 (the PreferenceFlowMapper wrap) lives in TransformingFlowScreens.
            default: {
                kotlinx.coroutines.flow.Flow[] flows = {dataStoreHandle, (kotlinx.coroutines.flow.Flow) obj3};
                Object combined = kotlinx.coroutines.flow.FlowKt.combine(flows[0], flows[1], (Function3) serializable).collect(flowCollector, continuation);
                if (combined != obj2) {
                    combined = obj;
                }
                return combined;
            }
        }
    }

    /**
     * Mode 1 constructor. The function is kept in payload and cast back in collect, so it must be
     * an kotlin.coroutines.jvm.internal.SuspendLambda or a ClassCastException is thrown.
     */
    public TransformingFlow(kotlinx.coroutines.flow.Flow dataStoreHandle, kotlinx.coroutines.flow.Flow dataStoreHandle2, Function3 function3) {
        this.mode = 1;
        this.upstream = dataStoreHandle;
        this.extra = dataStoreHandle2;
        this.payload = (kotlin.coroutines.jvm.internal.SuspendLambda) function3;
    }
}
