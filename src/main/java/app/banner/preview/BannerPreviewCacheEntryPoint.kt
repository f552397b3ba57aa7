/*
 * Exposes the singleton-scoped PreviewFileCache through a Hilt entry point, so code that Hilt does
 * not inject can look it up.
 */
package app.banner.preview

import files.PreviewFileCache
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface BannerPreviewCacheEntryPoint {
    fun bannerPreviewCache(): PreviewFileCache
}
