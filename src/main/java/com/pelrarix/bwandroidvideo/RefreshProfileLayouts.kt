/*
 * Suspending step that delegates to the profile layouts' refreshLayout.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun refreshProfileLayouts(app: App) {
    app.profileLayouts.refreshLayout()
}
