package registry

import android.app.Activity
import java.util.WeakHashMap

/**
 * Close actions of the open detail screens, keyed by their activity. The keys are weak, so a
 * destroyed screen drops out without removing itself.
 */
object DetailActivityRegistry {
    val closeActions: MutableMap<Activity, () -> Unit> = WeakHashMap()
}
