/*
 * Wraps an upstream Flow so that each collection feeds its values through a
 * ConsentAcceptedFlowMapper built around the caller's collector and the ConsentPreferences. The
 * variant fixed at construction picks the mapper's mode.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final ConsentPreferences repository;

    public MappingFlow(Flow flow, ConsentPreferences filterRepository, int i) {
        this.variant = i;
        this.upstream = flow;
        this.repository = filterRepository;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // Only variant 0 selects mapper mode 0; any other value, for example 7, falls through to
        // mode 1.
        switch (this.variant) {
            case 0:
                Object collect = this.upstream.collect(new ConsentAcceptedFlowMapper(flowCollector, this.repository, 0), continuation);
                // A suspended upstream collection must return its marker unchanged so the caller
                // suspends as well; any other result is reported as Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
            default:
                Object collect2 = this.upstream.collect(new ConsentAcceptedFlowMapper(flowCollector, this.repository, 1), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect2;
        }
    }
}
