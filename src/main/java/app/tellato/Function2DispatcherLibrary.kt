package app.tellato

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState

// kotlinx.coroutines' thread-context fold that R8 merged into app.tellato.Function2Dispatcher
// (tag 14, ThreadContextKt.updateState over the library's internal ThreadState); the library runs
// its own and nothing in the app builds this tag, so it stays out of the build.
internal fun Function2Dispatcher.updateThreadState(p1: Any?, p2: Any?): Any? {
    when (tag) {
            14 -> {
                val state = p1 as ThreadState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val contextElement = element as ThreadContextElement<Any?>
                    // The element's previous thread value is stored at the same index as the
                    // element, so both can be restored together; d then points at the next free
                    // slot.
                    val oldState = contextElement.updateThreadContext(state.a)
                    val index = state.d
                    state.b[index] = oldState
                    state.d = index + 1
                    state.c[index] = contextElement
                }
                return state
            }

        else -> return Unit
    }
}
