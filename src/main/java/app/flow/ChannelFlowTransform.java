/*
 * Buffered flow over an upstream Flow whose collection hands the collector straight to that
 * upstream. create rebuilds it with a new context, capacity and overflow policy around the same
 * upstream, and getFlow returns that upstream.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.scope.BufferOverflow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Buffered flow that collects its upstream [DataStoreHandle] straight into the collector.
 *
 * @see DataStoreHandle
 * @see BufferOverflow
 */
public final class ChannelFlowTransform extends AnnouncementEvent {

    @Override
    public ChannelFlowBase create(CoroutineContext context, int capacity, BufferOverflow onOverflow) {
        // Keeps the same upstream. Note that the constructor takes capacity before context, unlike
        // create's parameter order.
        return new ChannelFlowTransform(capacity, context, onOverflow, this.flow);
    }

    @Override
    public Flow getFlow() {
        return this.flow;
    }

    @Override
    public Object collectInto( FlowCollector collector,  Continuation completion) {
        Object
                result = this.flow.collect(collector, completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }


    public ChannelFlowTransform(int bufferCapacity, CoroutineContext coroutineContext, BufferOverflow onOverflow, Flow flow) {
       super(bufferCapacity, coroutineContext, onOverflow, flow);
    }
}
