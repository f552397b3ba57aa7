/*
 * Plugs into the player's ExoMediaSourceInterceptListener hook. Only the HTTP data source factory
 * is customised, while the media-source and cache-sink hooks return null.
 */
package app.media.exo

import androidx.media3.datasource.DataSink
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.source.MediaSource
import java.io.File
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener

object HttpSourceInterceptor : ExoMediaSourceInterceptListener {
    override fun getMediaSource(
        source: String?,
        service: Boolean,
        timeline: Boolean,
        inclKey: Boolean,
        directory: File?,
    ): MediaSource? = null

    /**
     * maxSizeHttps becomes the connect timeout and maxSizeHttp the read timeout, both in
     * milliseconds. Redirects between http and https are followed.
     */
    override fun getHttpDataSourceFactory(
        userAgent: String?,
        listener: TransferListener?,
        maxSizeHttps: Int,
        maxSizeHttp: Int,
        headers: Map<String?, String?>?,
        crossFile: Boolean,
    ): DataSource.Factory =
        DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(maxSizeHttps)
            .setReadTimeoutMs(maxSizeHttp)
            .setTransferListener(listener)
            .apply {
                // Null or empty headers leave the factory's default request properties as they
                // are. Otherwise the map is passed on after an unchecked cast to non-null String
                // pairs.
                if (!headers.isNullOrEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    setDefaultRequestProperties(headers as Map<String, String>)
                }
            }

    override fun cacheWriteDataSinkFactory(
        source: String?,
        accCache: String?,
    ): DataSink.Factory? = null
}
