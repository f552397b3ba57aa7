/*
 * Delegates to detailLayoutBundles.persistLayout; startup launches it concurrently with profile
 * layouts.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun loadDetailLayoutBundles(app: App) {
    app.detailLayoutBundles.persistLayout()
}
