package app.belnolin

import app.flow.FlowChannel
import app.network.client.throwIfError
import kotlin.jvm.functions.Function2

/**
 * Starts collecting flow into the channel according to dispatchMode. Immediate collects now.
 * onFirstSubscriber waits in firstMatching on the subscriber count, then collects. Any other mode
 * turns subscriber counts into commands, each run by a CollectBlock.
 */
internal class ChannelFlowLaunch(
    private val dispatchMode: DividerViewHolder,
    private val flow: DataStoreHandle,
    channel: ApplyResultContinuation,
    private val value: Any?,
    completion: P9.c<Any?>?,
) : R9.i(2, completion), Function2<Any?, Any?, Any?> {
    var state: Int = 0
    private val channel: FlowChannel = channel as FlowChannel

    override fun create(o: Any?, completion: P9.c<Any?>): P9.c<Any?> =
        ChannelFlowLaunch(dispatchMode, flow, channel as ApplyResultContinuation, value, completion)

    override fun invoke(o: Any?, o1: Any?): Any? = (create(o, o1 as P9.c<Any?>) as ChannelFlowLaunch).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        val coroutine_SUSPENDED = Q9.a_2.COROUTINE_SUSPENDED

        val channel: FlowChannel = this.channel
        val flow: DataStoreHandle = this.flow
        when (this.state) {
            0 -> {
                throwIfError(o)
                when (dispatchMode) {
                    KingKongRowViewHolder.immediate -> {
                        // The state is set before every suspending call so a resume picks the
                        // right branch. It is 1 after the immediate collect, 2 after the wait, 3
                        // after the follow-up collect and 4 after collectWith.
                        state = 1
                        if (flow.collect(channel as tb.i, this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                        return Unit
                    }
                    KingKongRowViewHolder.onFirstSubscriber -> {
                        val newDispatcher = channel.subscriberCount()
                        state = 2
                        if (StateFlowFactory.firstMatching(newDispatcher, PublishUpdatesContinuation(2, null), this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }
                    else -> {
                        val flowResult = StateFlowFactory.distinct(dispatchMode.commands(channel.subscriberCount()))
                        val collectbl = CollectBlock(flow, channel as ApplyResultContinuation, value, null)
                        state = 4
                        if (StateFlowFactory.collectWith(flowResult, collectbl, this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                        return Unit
                    }
                }
            }
            1 -> {
                throwIfError(o)
                return Unit
            }
            // No return here: after the wait, execution falls through to the collect below.
            2 -> throwIfError(o)
            3, 4 -> {
                throwIfError(o)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        state = 3
        if (flow.collect(channel as tb.i, this) === coroutine_SUSPENDED) {
            return coroutine_SUSPENDED
        }
        return Unit
    }
}
