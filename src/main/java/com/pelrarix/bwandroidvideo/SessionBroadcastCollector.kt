/*
 * Feeds each session broadcast to a logout collector while the flow runs.
 */
package com.pelrarix.bwandroidvideo

internal suspend fun App.collectSessionBroadcasts() {
    sessionBroadcaster.flow.collect(SessionLogoutCollector(this))
}
