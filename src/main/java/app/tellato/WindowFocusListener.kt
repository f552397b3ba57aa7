package app.tellato

import android.view.ViewTreeObserver
import com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab.ScopeExpressContainer

/**
 * Kind 0 needs a TellaToBinder target and any other kind a ScopeExpressContainer. A mismatched
 * pair throws ClassCastException.
 */
class WindowFocusListener(
    private val target: Any,
    private val kind: Int,
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // Losing window focus cancels the pending auto-advance.
                if (!hasFocus) (target as TellaToBinder).cancelPending()
            }
            else -> ScopeExpressContainer.c(target as ScopeExpressContainer, hasFocus)
        }
    }
}
