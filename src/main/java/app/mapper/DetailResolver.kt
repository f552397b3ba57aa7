/*
 * Resolves detail-page presentation: resolveIcon passes icon URLs through a caller-supplied
 * mapping, and resolveLayout looks up a layout in the bundle by candidate ids.
 */
package app.mapper

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionIcon
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutBundle

object DetailResolver {
    /**
     * Light, dark and the Tint url always go through resolve, even when null; null selected
     * variants stay null instead.
     */
    fun resolveIcon(icon: DetailActionIcon, resolve: (String?) -> String): DetailActionIcon =
        when (icon) {
            is DetailActionIcon.Tint -> icon.copy(url = resolve(icon.url))
            is DetailActionIcon.Full -> icon.copy(
                light = resolve(icon.light),
                dark = resolve(icon.dark),
                lightSelected = icon.lightSelected?.let(resolve),
                darkSelected = icon.darkSelected?.let(resolve),
            )
        }

    // The first type id with a layout wins; the global layout id is the last candidate.
    fun resolveLayout(bundle: DetailLayoutBundle, vararg typeIds: String?): DetailLayout =
        sequenceOf(typeIds.asSequence(), sequenceOf(bundle.globalLayoutId))
            .flatten()
            .mapNotNull { id -> id?.let { bundle.layouts[it] } }
            .firstOrNull()
            ?: DetailLayout.DEFAULT
}
