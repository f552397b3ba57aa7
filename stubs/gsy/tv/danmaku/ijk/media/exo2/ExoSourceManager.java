/*
 * Stand-in for GSYVideoPlayer's media3 "exo2" module, written for this build: no registry serves
 * the library. Only what the app calls, built on the served media3 ExoPlayer.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Data source factories and the shared media cache for the exo2 players. */
@OptIn(markerClass = UnstableApi.class)
public final class ExoSourceManager {
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 15000;
    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;

    private static final Map<String, SimpleCache> CACHES = new HashMap<>();

    private ExoSourceManager() {
    }

    /**
     * An HTTP data source factory following cross-protocol redirects. The headers are sent as
     * request properties when useHeaders is set.
     */
    public static DataSource.Factory getHttpDataSourceFactory(Context context, boolean useHeaders,
                                                             TransferListener listener,
                                                             Map<String, String> headers) {
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(CONNECT_TIMEOUT_MS)
                .setReadTimeoutMs(READ_TIMEOUT_MS)
                .setTransferListener(listener);
        if (useHeaders && headers != null && !headers.isEmpty()) {
            factory.setDefaultRequestProperties(headers);
        }
        return factory;
    }

    /** A data source factory for any URI scheme (file, asset, content, http...). */
    public static DataSource.Factory getDataSourceFactory(Context context, boolean useHeaders,
                                                         TransferListener listener,
                                                         Map<String, String> headers) {
        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(context,
                getHttpDataSourceFactory(context, useHeaders, listener, headers));
        if (listener != null) factory.setTransferListener(listener);
        return factory;
    }

    /**
     * One cache per directory for the whole process: a media3 cache directory may be opened once.
     * The cache lives in "exo" under cacheDir (the app's cache dir when null), as the library keeps
     * it, so other files there are never taken for cache files.
     */
    public static synchronized Cache getCacheSingleInstance(Context context, File cacheDir) {
        File dir = new File(cacheDir != null ? cacheDir : context.getCacheDir(), "exo");
        String key = dir.getAbsolutePath();
        SimpleCache cache = CACHES.get(key);
        if (cache == null) {
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
                    new StandaloneDatabaseProvider(context));
            CACHES.put(key, cache);
        }
        return cache;
    }
}
