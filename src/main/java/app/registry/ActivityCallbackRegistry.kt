package app.registry

import android.app.Activity
import java.util.WeakHashMap

/** One callback per activity (a later one replaces the earlier); entries go with the activity. */
object ActivityCallbackRegistry {
    val callbacks: MutableMap<Activity, () -> Unit> = WeakHashMap()
}
