package app.ui.listeners

import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.core.view.accessibility.AccessibilityManagerCompat

/**
 * A text field's end-icon row: while attached it follows touch exploration through
 * [touchExplorationListener] (AttachStateDispatcher kind 0 adds and removes it).
 */
open class IconLayout(
    context: Context,
    val touchExplorationListener: AccessibilityManagerCompat.TouchExplorationStateChangeListener?,
) : LinearLayout(context) {
    val accessibilityManager: AccessibilityManager? = context.getSystemService(AccessibilityManager::class.java)
}
