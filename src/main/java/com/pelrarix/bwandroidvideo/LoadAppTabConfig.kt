/*
 * Suspending step that hands off to the app's tab config manager's loadInitialConfig.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun loadAppTabConfig(app: App) {
    app.appTabConfigManager.loadInitialConfig()
}
