package app.registry

import android.app.Activity
import java.util.WeakHashMap

/**
 * One callback per activity (the TellaTo feed registers closing its open panels). Keys are held
 * weakly, so a finished activity drops out on its own.
 */
object ActivityCallbackRegistry {
    @JvmField
    val callbacks = WeakHashMap<Activity, () -> Unit>()
}
