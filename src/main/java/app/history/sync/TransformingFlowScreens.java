package app.history.sync;

import java.io.Serializable;

import app.preferences.PreferenceFlowMapper;

/**
 * Mode 0 of {@link TransformingFlow}: the upstream collected through a PreferenceFlowMapper built
 * from a Clock and a string. No file holds this package's Clock, nothing tells what that kind of
 * PreferenceFlowMapper (an R8 merge of several flow collectors) does, so it is not written, and
 * nothing builds mode 0; this file stays out of the build.
 */
public final class TransformingFlowScreens implements kotlinx.coroutines.flow.Flow {
    public final Object extra;
    public final Serializable payload;
    public final kotlinx.coroutines.flow.Flow upstream;
    public final int mode;

    /**
     * Mode 0 constructor. extra holds the Clock and payload holds the string.
     */
    public TransformingFlowScreens(kotlinx.coroutines.flow.Flow dataStoreHandle, Clock clock, String str) {
        this.mode = 0;
        this.upstream = dataStoreHandle;
        this.extra = clock;
        this.payload = str;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object obj = kotlin.Unit.INSTANCE;
        Object obj2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Serializable serializable = this.payload;
        Object obj3 = this.extra;
        kotlinx.coroutines.flow.Flow dataStoreHandle = this.upstream;
        switch (this.mode) {
            case 0: {
                Object collect = dataStoreHandle.collect(new PreferenceFlowMapper(flowCollector, (Clock) obj3, (String) serializable), continuation);
                // Any result other than the suspension marker is replaced, so callers never
                // receive the upstream's own return value.
                if (collect != obj2) {
                    collect = obj;
                }
                return collect;
            }
            default:
                return obj;
        }
    }
}
