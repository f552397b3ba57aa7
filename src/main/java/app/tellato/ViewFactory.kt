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
            backgroundTintRes = 2131231208,
            textId = 2131168268,
            topProvider = ViewFactory(owner, 1),
        )

        else -> {
            // Before insets are available, the status bar contributes 0 and only the fixed
            // dimension applies.
            val insets = ViewCompat.getRootWindowInsets(owner.container)
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
            (insets?.top ?: 0) + owner.container.resources.getDimensionPixelSize(2131167375)
        }
    }
}
