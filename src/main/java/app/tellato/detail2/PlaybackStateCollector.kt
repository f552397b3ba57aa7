/*
 * Copies each kernel store emission into danmakuTransportState while collection runs.
 */
package app.tellato.detail2

internal suspend fun DanmakuHost.collectPlaybackState() {
    deps.playbackKernelStore().dataStore().collect { state ->
        danmakuTransportState = state
    }
}
