package app.ad

import android.content.Context
import app.util.keyed.VideoCacheUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AdConfigHolder @Inject constructor(
    @ApplicationContext val context: Context,
) {
    /**
     * Resolved on first read of config, not at construction.
     */
    val config by VideoCacheUtils.createUnsafeLazy { context.adConfigDataStore }
}
