package app.common.async

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener

/**
 * Waits for the splash ad view to be added to [container]; once it is about to draw, the container
 * is taken down in a later message (as PopupRunnable does when the view is already there).
 */
class SplashHierarchyListener(val container: ViewGroup, val host: SplashAdController) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        // Only the first child counts; the listener is removed so later additions are ignored.
        container.setOnHierarchyChangeListener(null)
        if (child != null) OneShotPreDrawListener.add(child, DeferredPoster(child, host, 1))
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
