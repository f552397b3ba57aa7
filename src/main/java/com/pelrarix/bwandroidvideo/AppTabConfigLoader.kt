/*
 * Loads the initial tab config through the app's tab config manager.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun App.loadAppTabConfig() = appTabConfigManager.loadInitialConfig()
