/*
 * Stand-in for GSYVideoPlayer's media3 "exo2" module, written for this build: no registry serves
 * the library. Only what the app calls, built on the served media3 ExoPlayer.
 */
package tv.danmaku.ijk.media.exo2;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.MediaSource;

import java.io.File;
import java.util.Map;

/** Lets the app supply its own media source, HTTP data source or cache sink; null keeps the default. */
public interface ExoMediaSourceInterceptListener {
    MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping,
                               File cacheDir);

    DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener,
                                                int connectTimeoutMillis, int readTimeoutMillis,
                                                Map<String, String> mapHeadData,
                                                boolean allowCrossProtocolRedirects);

    DataSink.Factory cacheWriteDataSinkFactory(String cachePath, String url);
}
