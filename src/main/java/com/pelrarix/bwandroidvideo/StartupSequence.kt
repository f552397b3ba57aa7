package com.pelrarix.bwandroidvideo

import app.security.PrefetchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.startupSequence(app: App) {
    // A failed origin sync must not stop the rest of the startup.
    runCatching {
        app.serviceOriginCoordinator.start()
    }
    PrefetchLambda(app.securitySessionManager)()
    // Both layout loads run alongside initialize below, and this function does not wait for them.
    launch { loadDetailLayoutBundles(app) }
    launch { loadProfileLayouts(app) }
    app.externalSourceStartup.repository.syncRules()
}
