package app.search2

import kotlinx.coroutines.CoroutineScope

// Wraps the block so that, run in a coroutine scope, its failure is captured as a Result.
fun runCatchingLambda(block: suspend () -> Any?): suspend CoroutineScope.() -> Result<Any?> =
    { runCatching { block() } }
