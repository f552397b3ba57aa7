/*
 * Delegates to profileLayouts.loadLayout; startup launches it concurrently with detail layout
 * bundles.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun loadProfileLayouts(app: App) {
    app.profileLayouts.loadLayout()
}
