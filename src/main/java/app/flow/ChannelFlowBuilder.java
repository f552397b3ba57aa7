/*
 * Flow that can be fused with a coroutine context, a buffer capacity and an overflow policy,
 * yielding another Flow.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.CoroutineContext;

public interface ChannelFlowBuilder extends Flow {

    Flow fuse( CoroutineContext context, int capacity,  BufferOverflow onOverflow);
}
