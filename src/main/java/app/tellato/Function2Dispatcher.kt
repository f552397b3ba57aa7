/*
 * Implements a set of unrelated two-argument callbacks behind one Function2, chosen by an integer
 * tag fixed at construction. Each branch casts its arguments to the types it expects, so passing
 * the wrong types for a tag throws a ClassCastException. Several tags are folding steps over
 * CoroutineContext elements: rendering them as a string, merging, counting and searching. The
 * other tags forward to detail-panel, scheduling and decoder code, and branches run only for their
 * effect return Unit.
 */
package app.tellato

import ads2.DeferredAction
import app.tellato.detail2.DetailHost
import app.tellato.detail2.TellaToDetailPanel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import media.hls.RouteCarryState
import player.PipLeaveReason
import player.decoder.BufferPool
import player.decoder.NativeSoftVideoDecoder
import player.decoder.TrackInfo
import videodetail.Function0Runnable

/**
 * Two-argument callbacks; [tag] selects which one runs. Tag 14, a kotlinx.coroutines internal that
 * R8 merged in, stands in Function2DispatcherLibrary.kt.
 */
class Function2Dispatcher(val tag: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            0 -> {
                val host = p1 as DetailHost
                p2 as Int
                // Leaves picture-in-picture through the mini player with the manual reason.
                // Nothing happens when the panel has no player host, and the Int argument is only
                // type-checked.
                val playerHost = (host as TellaToDetailPanel).playerHost
                if (playerHost != null) {
                    val miniPlayerController = playerHost.miniPlayerController
                    val reason = PipLeaveReason.MANUAL
                    miniPlayerController.playerController.leave(reason)
                }
                return Unit
            }

            1 -> {
                val host = p1 as DetailHost
                val position = p2 as Int
                (host as TellaToDetailPanel).loadDanmakuFor(position)
                return Unit
            }

            // The String argument is only type-checked; the second argument is run and its result
            // is dropped.
            2 -> {
                p1 as String
                val onLanded = p2 as Function0<*>
                onLanded.invoke()
                return Unit
            }

            3 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins elements with ", ". An empty accumulator uses the first element alone, so
                // folding A then B gives "A, B" with no leading separator.
                return if (acc.length == 0) element.toString() else acc + ", " + element
            }

            4 -> {
                // Combines contexts while keeping the continuation interceptor last
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result = element as CoroutineContext
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor] as ContinuationInterceptor?
                    if (interceptor == null) {
                        result = removed + element
                    } else {
                        val rest = removed.minusKey(ContinuationInterceptor)
                        result = if (rest === EmptyCoroutineContext) element + interceptor else (rest + element) + interceptor
                    }
                }
                return result
            }

            5 -> {
                val delayMillis = p1 as Long
                val task = p2 as Function0<*>
                // Runs the task on the shared carry executor after delayMillis and returns the
                // resulting ScheduledFuture wrapped in a DeferredAction.
                val future = RouteCarryState.carryExecutor.schedule(Function0Runnable(task, 2), delayMillis, TimeUnit.MILLISECONDS)
                return DeferredAction(future, 14)
            }

            6 -> {
                val track = p1 as TrackInfo
                val pool = p2 as BufferPool
                return NativeSoftVideoDecoder(track, pool)
            }

            7 -> {
                val value = p1 as Boolean
                p2 as CoroutineContext.Element
                // Passes the flag through unchanged; the element is only type-checked.
                return value
            }

            8 -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return context.plus(element)
            }

            9 -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return context.plus(element)
            }

            10 -> {
                return p1 == p2
            }

            11 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                // Adds one per fold step, whatever the element is.
                return count + 1
            }

            12 -> {
                // Counts thread context elements; a zero count is replaced by the element itself
                val element = p2 as CoroutineContext.Element
                return if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator, which is the element kept after a zero count, counts
                    // as 1, so a second thread context element yields 2. Elements that are not
                    // ThreadContextElement leave the accumulator unchanged.
                    val count = p1 as? Int ?: 1
                    if (count == 0) element else count + 1
                } else p1
            }

            13 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement found and ignores any after it; the result
                // stays null until one is seen.
                return found ?: (element as? ThreadContextElement<*>)
            }

            else -> {
                p1 as Int
                p2 as Boolean
                return Unit
            }
        }
    }
}
