/*
 * Wraps an upstream Flow so that collecting it routes each value through an
 * AppearancePreferenceMapper built around the caller's collector and the AppearancePreferences.
 * The variant set at construction chooses one of four mapper modes. collect either completes with
 * Unit or hands back the suspension marker.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    /**
     * The AppearancePreferences given to every mapper that collect builds.
     */
    public final AppearancePreferences owner;

    public SwitchingFlow(Flow flow, AppearancePreferences appearancePreferences, int i) {
        this.variant = i;
        this.upstream = flow;
        this.owner = appearancePreferences;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // Variants 0, 1 and 2 each map to the mapper mode with the same number. Any other value,
        // for example -1 or 9, selects mode 3.
        switch (this.variant) {
            case 0:
                Object collect = this.upstream.collect(new AppearancePreferenceMapper(flowCollector, this.owner, 0), continuation);
                // If upstream collection suspended, the marker is returned unchanged so the caller
                // suspends too; any other result becomes Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
            case 1:
                Object collect2 = this.upstream.collect(new AppearancePreferenceMapper(flowCollector, this.owner, 1), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect2;
            case 2:
                Object collect3 = this.upstream.collect(new AppearancePreferenceMapper(flowCollector, this.owner, 2), continuation);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect3;
            default:
                Object collect4 = this.upstream.collect(new AppearancePreferenceMapper(flowCollector, this.owner, 3), continuation);
                if (collect4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect4;
        }
    }
}
