/*
 * Returns a different object for each integer kind, each built from the one context. The kinds
 * cover short-drama and plain cache downloaders, the metered-network flag, a settings DataStore
 * file, the shared instances, a banner preview cache directory, a styled TextView, and otherwise
 * the names of the bundled rule assets.
 */
package app.tellato

import android.content.Context
import android.net.ConnectivityManager
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.preferencesDataStoreFile
import instances.SharedInstances
import java.io.File
import app.player4.CacheDownloader

/** 按 [kind] 基于同一 [context] 提供缓存、设置文件、视图等对象。 */
class ProviderFactory(private val context: Context, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> CacheDownloader(context, File(context.cacheDir, "short-drama"))
            // A thrown exception and a missing manager both give false, so the network is then
            // treated as unmetered.
            1 ->
                runCatching {
                    val manager = context.applicationContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    manager?.isActiveNetworkMetered
                }.getOrNull() ?: false
            2 -> CacheDownloader(context, context.cacheDir)
            // This only resolves the file under the app's datastore directory; it opens no store.
            3 -> context.preferencesDataStoreFile("download_settings")
            // Kinds 4 and 7 make the same call.
            4 -> SharedInstances.obtain(context)
            5 -> File(context.cacheDir, "banner_preview")
            6 -> {
                val view = TextView(context)
                view.setBackgroundResource(2131231137)
                view.setTextColor(ContextCompat.getColor(context, 2131101497))
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(2131168618))
                val horizontal = view.resources.getDimensionPixelSize(2131167596)
                val vertical = view.resources.getDimensionPixelSize(2131167597)
                view.setPadding(horizontal, vertical, horizontal, vertical)
                view.isClickable = false
                view
            }
            7 -> SharedInstances.obtain(context)
            else -> context.assets.list("externalsource/rules")?.toList() ?: emptyList<String>()
        }
}
