/*
 * Buffered flow that holds a transform and an upstream Flow. Collection launches, through
 * CoroutineLauncher, an Anchor built from this flow and the collector. create copies it with a new
 * context, capacity and overflow policy but keeps the same transform and upstream.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.launch.CoroutineLauncher;
import app.scope.BufferOverflow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/** Buffered flow that runs a transform over the upstream flow. */
public final class ProducerFlow extends AnnouncementEvent {

    public final SuspendLambda transform;


    /**
     * The transform must be a SuspendLambda, or the cast throws.
     */
    public ProducerFlow(final Function3 transform, Flow flow, CoroutineContext context, int bufferCapacity, BufferOverflow onOverflow) {
        super( bufferCapacity, context,  onOverflow, flow );
        this.transform = (SuspendLambda) transform;
    }

    @Override
    public  ChannelFlowBase create( CoroutineContext context,int capacity,  BufferOverflow onOverflow) {
        return new ProducerFlow( (Function3) transform, flow, context, capacity, onOverflow);
    }

    @Override
    public  Object collectInto( FlowCollector collector,  Continuation completion) {
        // Anchor gets null as its third argument. A suspended launch result is passed back as is;
        // anything else becomes Unit.
        Object
                result = CoroutineLauncher.launch(new Anchor(this, collector, null), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}
