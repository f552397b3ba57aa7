/*
 * Hilt entry point exposing the home channel repository to code built without injection, such as
 * SectionTagRouteJob.
 */
package app.banner2

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.home3.HomeChannelSync

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface ChannelConfigEntryPoint {
    fun channelConfigRepository(): HomeChannelSync
}
