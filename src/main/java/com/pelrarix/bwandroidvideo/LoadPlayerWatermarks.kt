/*
 * Runs the watermark repository's fetchConfig, then refreshAndSave, strictly one after the other.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun loadPlayerWatermarks(app: App) {
    app.playerWatermarkRepository.fetchConfig()
    app.playerWatermarkRepository.refreshAndSave()
}
