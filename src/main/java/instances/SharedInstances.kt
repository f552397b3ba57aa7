package instances

import android.content.Context

/** The one application-wide context that every caller of [obtain] shares (ProviderFactory kinds 4 and 7). */
object SharedInstances {
    @Volatile private var instance: Context? = null

    @JvmStatic
    fun obtain(context: Context): Context =
        instance ?: synchronized(this) { instance ?: context.applicationContext.also { instance = it } }
}
