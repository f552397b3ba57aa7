package app.history.sync;

import java.io.Serializable;

import kotlin.jvm.functions.Function3;

import app.preferences.PreferenceFlowMapper;

/**
 * Flow whose behaviour depends on mode. Mode 0 wraps the collector in a PreferenceFlowMapper built
 * from the clock and string; mode 1 combines upstream with the second flow.
 */
public final class TransformingFlow implements kotlinx.coroutines.flow.Flow {
    public final Object extra;
    public final Serializable payload;
    public final kotlinx.coroutines.flow.Flow upstream;

    // 0: maps the upstream flow; otherwise combines upstream with the second flow
    public final int mode;

    /**
     * Mode 0 constructor. extra holds the Clock and payload holds the string.
     */
    public TransformingFlow(kotlinx.coroutines.flow.Flow dataStoreHandle, Clock clock, String str) {
        this.mode = 0;
        this.upstream = dataStoreHandle;
        this.extra = clock;
        this.payload = str;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object obj = kotlin.Unit.INSTANCE;
        Object obj2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.mode;
        Serializable serializable = this.payload;
        Object obj3 = this.extra;
        kotlinx.coroutines.flow.Flow dataStoreHandle = this.upstream;
        switch (i) {
            case 0: {
                Object collect = dataStoreHandle.collect(new PreferenceFlowMapper(flowCollector, (Clock) obj3, (String) serializable), continuation);
                // Any result other than the suspension marker is replaced, so callers never
                // receive the upstream's own return value.
                if (collect != obj2) {
                    collect = obj;
                }
                return collect;
            }
            default: {
                kotlinx.coroutines.flow.Flow[] flows = {dataStoreHandle, (kotlinx.coroutines.flow.Flow) obj3};
                Object combined = ub.c.a(continuation, new X0.W_2((Function3) (kotlin.coroutines.jvm.internal.SuspendLambda) serializable, null), flowCollector, flows);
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
