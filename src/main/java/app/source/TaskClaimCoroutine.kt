package app.source

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Builds the coroutine block that runs the owner's source and wraps the outcome in a [Result]. */
internal fun taskClaimCoroutine(owner: SourceRef): suspend CoroutineScope.() -> Result<Unit> = {
    runCatching<Unit> { suspendCoroutineUninterceptedOrReturn<Unit> { owner.source.invoke(it) } }
}
