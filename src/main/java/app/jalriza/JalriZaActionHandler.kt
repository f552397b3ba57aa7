/*
 * Forwards one argument to the fragment's presenter. Kind 0 selects the FilterKind tab, and any
 * other kind toggles follow for a Long. An argument of another type throws ClassCastException.
 */
package app.jalriza

import app.ui.jalriza.FilterKind
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment

class JalriZaActionHandler(
    val fragment: JalriZaFragment,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            fragment.presenter.selectTab(p1 as FilterKind)
            Unit
        }
        else -> {
            fragment.presenter.toggleFollow(p1 as Long)
            Unit
        }
    }
}
