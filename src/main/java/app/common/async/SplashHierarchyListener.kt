package app.common.async

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener

/**
 * Waits for the splash ad view to be added to [container]: its first draw then has the container
 * removed in a later message (DeferredPoster variant 1), as PopupRunnable does for a view already
 * there. The listener takes itself off at the first child.
 */
class SplashHierarchyListener(private val container: ViewGroup, private val host: SplashAdController) :
    ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        container.setOnHierarchyChangeListener(null)
        OneShotPreDrawListener.add(child, DeferredPoster(child, host, 1))
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
