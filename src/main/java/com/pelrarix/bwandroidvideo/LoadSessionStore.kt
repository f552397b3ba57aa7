/*
 * Suspends until secondaryUserFlow emits, returning that first value; throws if the flow completes
 * empty.
 */
package com.pelrarix.bwandroidvideo

import kotlinx.coroutines.flow.first

internal suspend fun loadSessionStore(app: App) =
    app.sessionStore.secondaryUserFlow.first()
