/*
 * Reads the playback kernel store once and returns its range.
 */
package com.pelrarix.bwandroidvideo

import kotlinx.coroutines.flow.first

internal suspend fun App.loadPlaybackKernel() = playbackKernelStore.dataStore().first().range
