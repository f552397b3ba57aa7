package app.cache.remote

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** 协程块:挂起等待一次 JS 调用的结果. */
fun CoroutineStep(deferred: CompletableDeferred<*>): suspend CoroutineScope.() -> Any? = { deferred.await() }
