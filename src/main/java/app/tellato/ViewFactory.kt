/*
 * Kind 0 builds a `FloatingTip` in the owner's container. Its offset provider invokes kind 1 on
 * each use, and every other kind returns a top offset: the status-bar inset plus a fixed
 * dimension.
 */
package app.tellato

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.tellato.view.FloatingTip

class ViewFactory(
    private val owner: PlayerPopupHolder,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> FloatingTip(
            container = owner.container,
            backgroundRes = 2131231208,
            topOffsetRes = 2131168268,
            offsetProvider = { ViewFactory(owner, 1).invoke() as Number },
        )

        else -> {
            // The root insets are null while the container is detached, and the inset part then
            // counts as 0.
            val insets = ViewCompat.getRootWindowInsets(owner.container)
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
            (insets?.top ?: 0) + owner.container.resources.getDimensionPixelSize(2131167375)
        }
    }
}
