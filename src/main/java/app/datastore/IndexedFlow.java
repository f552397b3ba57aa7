/*
 * A Flow wrapper that, on collect, puts a PrefsFlowMapper between the source flow and the
 * downstream collector, handing the mapper the UserPrefsStore and a variant number. The five
 * branches differ only in that number.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    /**
     * Chooses the mapper variant: 0 to 3 pass through as given, and any other value becomes 4.
     */
    public final int $r8$classId;
    public final UserPrefsStore $this;
    public final Flow source;

    /**
     * Argument order is source flow, store, then variant id, not the field order.
     */
    public IndexedFlow(Flow flow, UserPrefsStore userPrefsStore, int i) {
        this.$r8$classId = i;
        this.$this = userPrefsStore;
        this.source = flow;
    }

    // Each variant wraps the collector in a mapper selected by the class id
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0: {
                PrefsFlowMapper mapper = new PrefsFlowMapper(collector, this.$this, 0);
                Object result = this.source.collect(mapper, continuation);
                // A suspended collection hands COROUTINE_SUSPENDED back so the caller can wait; a
                // finished one reports Unit, whatever the source returned.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                PrefsFlowMapper mapper = new PrefsFlowMapper(collector, this.$this, 1);
                Object result = this.source.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                PrefsFlowMapper mapper = new PrefsFlowMapper(collector, this.$this, 2);
                Object result = this.source.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                PrefsFlowMapper mapper = new PrefsFlowMapper(collector, this.$this, 3);
                Object result = this.source.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Ids such as 4, 7 or -1 all land here and get variant 4.
            default: {
                PrefsFlowMapper mapper = new PrefsFlowMapper(collector, this.$this, 4);
                Object result = this.source.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
