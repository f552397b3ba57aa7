/*
 * Serves ad configs from bundled assets, running each read on the IO dispatcher; warm-up does
 * nothing.
 */
package app.ad

import android.content.Context
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class AdConfigRepository @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val moshi: Moshi,
) : NamedAdConfigSource {
    /**
     * Asset reading blocks, so it runs on Dispatchers.IO; the reader uses this repository's
     * context and Moshi.
     */
    override suspend fun load(configName: String): Result<AdConfig> = withContext(Dispatchers.IO) {
        AdConfigReader(this, this@AdConfigRepository, configName).load()
    }

    override suspend fun warmUp() {}
}
