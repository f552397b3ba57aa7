/*
 * Reads the current tab bar promo setting as its flow's first value.
 */
package com.pelrarix.bwandroidvideo

import kotlinx.coroutines.flow.first

internal suspend fun App.collectAppearanceStartup() =
    appearancePrefs.tabBarPromoFlow.first()
