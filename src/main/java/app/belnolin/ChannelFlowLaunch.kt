/*
 * Runs the sharing coroutine that feeds the upstream flow into the shared channel. It is a state
 * machine in invokeSuspend, where state records which suspend call was started so that a resume
 * lands in the right branch. Eagerly collects right away. Lazily first waits for the channel's
 * subscription count to go above zero and then collects. Any other strategy maps subscription
 * counts to commands, and collectLatest hands each command to a copy of CollectBlock.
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * kotlinx.coroutines' shareIn/stateIn sharing coroutine (the minified names map to SharingStarted,
 * the upstream Flow, the MutableSharedFlow and its initial value).
 * Starts collecting flow into the channel according to dispatchMode. Immediate collects now.
 * onFirstSubscriber waits in firstMatching on the subscriber count, then collects. Any other mode
 * turns subscriber counts into commands, each run by a CollectBlock.
 */
internal class ChannelFlowLaunch(
    private val dispatchMode: SharingStarted,
    private val flow: Flow<Any?>,
    channel: MutableSharedFlow<Any?>,
    private val value: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 is a fresh start, 1 means the eager collect was started, 2 the wait for a
     * subscriber, 3 the lazy collect, and 4 the command collection.
     */
    var state: Int = 0
    private val channel: MutableSharedFlow<Any?> = channel

    /**
     * Builds a new frame with the same arguments and state 0, so each invoke starts from the
     * beginning.
     */
    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> =
        ChannelFlowLaunch(dispatchMode, flow, channel, value, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * Creates a fresh instance on every call and runs its first step with Unit, so this instance's
     * own state is never reused.
     */
    override fun invoke(o: Any?, o1: Any?): Any? = (create(o, o1 as Continuation<*>) as ChannelFlowLaunch).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw result, a failure or a value, as throwIfError reads it.
        val o = result.value
        // Compared by identity against each started call's result to tell a real suspension from
        // an immediate completion.
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED

        val channel: MutableSharedFlow<Any?> = this.channel
        val flow: Flow<Any?> = this.flow
        when (this.state) {
            0 -> {
                throwIfError(o)
                when (dispatchMode) {
                    SharingStarted.Eagerly -> {
                        // The label is set before the call starts, so a resume after suspension
                        // enters branch 1.
                        state = 1
                        if (collectInto(flow, channel) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                        return Unit
                    }
                    SharingStarted.Lazily -> {
                        val newDispatcher = channel.subscriptionCount
                        state = 2
                        // first suspends until a count above zero appears; a count that is already
                        // positive returns at once.
                        val firstSubscriber: suspend () -> Int = { newDispatcher.first { it > 0 } }
                        // If the wait finishes without suspending, control leaves the when and
                        // reaches the collect at the end of this method.
                        if (firstSubscriber.startCoroutineUninterceptedOrReturn(this as Continuation<Int>) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }
                    else -> {
                        // Equal commands in a row are dropped, so collectLatest cancels and
                        // restarts the running block only when the command changes.
                        val flowResult = dispatchMode.command(channel.subscriptionCount).distinctUntilChanged()
                        // Serves only as a template: collectLatest calls it with each command, and
                        // create makes a new instance carrying that command.
                        val collectbl = CollectBlock(flow, channel, value, null)
                        state = 4
                        val collectLatest: suspend () -> Unit = { flowResult.collectLatest(collectbl as suspend (SharingCommand) -> Unit) }
                        if (collectLatest.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                        return Unit
                    }
                }
            }
            // The eager collect has ended, so the coroutine completes.
            1 -> {
                throwIfError(o)
                return Unit
            }
            // No return here: after the subscriber wait resumes, execution falls through to the
            // collect below.
            2 -> throwIfError(o)
            // The lazy collect or the command collection has ended; nothing more is left to do.
            3, 4 -> {
                throwIfError(o)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // This is reached either directly from the Lazily branch or when a resume arrives in state
        // 2.
        state = 3
        if (collectInto(flow, channel) === coroutine_SUSPENDED) {
            return coroutine_SUSPENDED
        }
        return Unit
    }

    /** Collects [flow] into [channel] as a suspend call of this frame. */
    private fun collectInto(flow: Flow<Any?>, channel: FlowCollector<Any?>): Any? {
        val collect: suspend () -> Unit = { flow.collect(channel) }
        // This frame is passed as the continuation, so a suspended collect later resumes
        // invokeSuspend.
        return collect.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }
}
