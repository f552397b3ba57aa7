package app.flow;

import app.belnolin.DataStoreHandle;
import app.scope.BufferOverflow;

import kotlin.coroutines.CoroutineContext;

public interface ChannelFlowBuilder extends DataStoreHandle {

    /**
     * Returns a flow for the given context, capacity and overflow policy.
     */
    DataStoreHandle fuse( CoroutineContext context, int capacity,  BufferOverflow onOverflow);
}
