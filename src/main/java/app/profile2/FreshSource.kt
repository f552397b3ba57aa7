/*
 * A layout source that carries a newly received profile layout bundle.
 */
package app.profile2

import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutBundle

internal data class FreshSource(val bundle: ProfileLayoutBundle) : LayoutSource {
    override fun toString(): String = "Fresh(bundle=$bundle)"
}
