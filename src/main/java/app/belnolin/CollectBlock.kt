/*
 * Performs the work for one sharing command, created anew by collectLatest for each command. START
 * collects the upstream flow into the shared channel until that flow ends or collectLatest cancels
 * the block. The last command either clears the replay cache or puts the initial value back. State
 * is 1 only while a collect started here is suspended.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.belnolin

import app.network.client.throwIfError
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.NO_VALUE

/**
 * kotlinx.coroutines' collectLatest step of the sharing coroutine (MembershipStatus is
 * SharingCommand: START, STOP, STOP_AND_RESET_REPLAY_CACHE).
 * Runs one step per MembershipStatus. Ordinal 0 collects flow into the channel, 1 does nothing,
 * and 2 resets the channel or offers value.
 */
internal class CollectBlock(
    private val flow: Flow<Any?>,
    channel: MutableSharedFlow<Any?>,
    private val value: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var state: Int = 0
    /**
     * The command this instance handles; create sets it, and invokeSuspend casts it to
     * SharingCommand.
     */
    var mode: Any? = null
    private val channel: MutableSharedFlow<Any?> = channel

    /**
     * collectLatest passes the command as status; the new instance starts in state 0.
     */
    override fun create(status: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collectblock = CollectBlock(flow, channel, value, completion as Continuation<Any?>)
        collectblock.mode = status
        return collectblock as Continuation<Unit>
    }

    override fun invoke(o: Any?, o1: Any?): Any? = (create(o, o1 as Continuation<*>) as CollectBlock).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw result, a failure or a value, as throwIfError reads it.
        val o = result.value
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED
        val r = this.state

        when {
            r == 0 -> {
                throwIfError(o)

                // The ordinal picks the branch; any unknown ordinal throws
                // NoWhenBranchMatchedException.
                when ((mode as SharingCommand).ordinal) {
                    0 -> {
                        // Setting the label first lets a resume after a suspended collect enter
                        // the r == 1 branch.
                        state = 1
                        val collectInto: suspend () -> Unit = { flow.collect(channel) }
                        val collect = collectInto.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                        if (collect == coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }

                    // When a new command arrives, collectLatest has already cancelled the previous
                    // block, so stopping needs no extra work here.
                    1 -> {
                        // nothing to do
                    }

                    2 -> {
                        val collect = channel
                        // NO_VALUE marks a share that has no initial value; in that case the
                        // replay cache is emptied instead of a value being emitted.
                        if (value === NO_VALUE) {
                            collect.resetReplayCache()
                        } else {
                            // Uses the non-suspending emit, so this branch finishes without
                            // suspending.
                            collect.tryEmit(value)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The collect has ended; any failure it resumed with is rethrown here.
            r == 1 -> throwIfError(o)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
