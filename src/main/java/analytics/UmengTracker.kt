package analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Sends custom events to Umeng analytics. */
@Singleton
class UmengTracker @Inject constructor(@ApplicationContext private val context: Context) {

    /** Sends [name] with its [params]; values are sent as they are, null values left out. */
    fun trackEvent(name: String, params: Map<*, *>) {
        val values = HashMap<String, Any>()
        for ((key, value) in params) {
            if (key != null && value != null) values[key.toString()] = value
        }
        MobclickAgent.onEventObject(context, name, values)
    }

    companion object {
        /** True once the Umeng SDK has been initialised. */
        @JvmStatic
        fun isReady(): Boolean = UMConfigure.getInitStatus()
    }
}
