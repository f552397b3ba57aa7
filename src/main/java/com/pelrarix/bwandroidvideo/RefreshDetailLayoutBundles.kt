/*
 * Suspending step that delegates to the detail layout bundles' syncRemote.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun refreshDetailLayoutBundles(app: App) {
    app.detailLayoutBundles.syncRemote()
}
