/*
 * Bundles a Context with a lifecycle-bound coroutine scope so both travel together.
 */
package app.h5.deferred

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope

class ContextScopeHolder(
    val context: Context,
    val scope: LifecycleCoroutineScope
)
