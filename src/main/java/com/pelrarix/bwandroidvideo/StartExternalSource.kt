/*
 * Suspends for as long as the external source repository's runRetryLoop runs.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun startExternalSource(app: App) {
    app.externalSourceStartup.repository.runRetryLoop()
}
