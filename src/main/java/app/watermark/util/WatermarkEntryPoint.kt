/*
 * A Hilt entry point that lets non-injected code fetch the WatermarkRepository from the singleton
 * component.
 */
package app.watermark.util

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import watermark.WatermarkRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WatermarkEntryPoint {
    fun playerWatermarkRepository(): WatermarkRepository
}
