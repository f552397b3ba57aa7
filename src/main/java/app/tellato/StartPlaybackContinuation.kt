/*
 * Yields once, then retargets before starting batched preloading.
 */
package app.tellato

import kotlinx.coroutines.yield

/**
 * 让出一次调度后重新定位，并开始分批预加载。
 */
internal suspend fun TellaToPreloader.startPlayback() {
    yield()
    retarget()
    preloadBatches()
}
