package app.belnolin

import app.flow.FlowChannel
import app.network.client.throwIfError
import kotlin.jvm.functions.Function2

/**
 * Runs one step per MembershipStatus. Ordinal 0 collects flow into the channel, 1 does nothing,
 * and 2 resets the channel or offers value.
 */
internal class CollectBlock(
    private val flow: DataStoreHandle,
    channel: ApplyResultContinuation,
    private val value: Any?,
    completion: P9.c<Any?>?,
) : R9.i(2, completion), Function2<Any?, Any?, Any?> {
    var state: Int = 0
    var mode: Any? = null
    private val channel: FlowChannel = channel as FlowChannel

    /**
     * Each call gets a fresh instance with the same flow, channel and value; the argument becomes
     * its mode.
     */
    override fun create(status: Any?, completion: P9.c<Any?>): P9.c<Any?> {
        val collectblock = CollectBlock(flow, channel as ApplyResultContinuation, value, completion)
        collectblock.mode = status
        return collectblock
    }

    override fun invoke(o: Any?, o1: Any?): Any? = (create(o, o1 as P9.c<Any?>) as CollectBlock).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        val coroutine_SUSPENDED = Q9.a_2.COROUTINE_SUSPENDED
        val r = this.state

        when {
            r == 0 -> {
                throwIfError(o)

                when ((mode as MembershipStatus).ordinal) {
                    0 -> {
                        // Set before collecting so a resume lands in the r == 1 branch.
                        state = 1
                        val collect = flow.collect(channel as tb.i, this)
                        if (collect == coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }

                    1 -> {
                        // nothing to do
                    }

                    2 -> {
                        val collect = channel as ApplyResultContinuation
                        // EMPTY is a sentinel compared by identity. It resets the channel and is
                        // never offered as a value.
                        if (value === StateFlowFactory.EMPTY) {
                            collect.reset()
                        } else {
                            collect.offer(value)
                        }
                    }

                    else -> throw E.D_2(0)
                }
            }
            // After collection resumes, only a failure carried in o is rethrown.
            r == 1 -> throwIfError(o)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
