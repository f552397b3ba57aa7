/*
 * Coil target that paints a loaded image into a CalriVioView only while the view's lastDisplayUrl
 * still matches the tag, so stale results neither overwrite nor flag the current one.
 */
package app.calrivio

import coil3.Image
import coil3.asDrawable
import coil3.target.Target
import com.pelrarix.bwandroidvideo.ui.common.calrivio.CalriVioView

internal class CalriVioImageTarget(
    val view: CalriVioView,
    val errorTag: String,
    val successTag: String,
) : Target {

    override fun onStart(placeholder: Image?) = Unit

    override fun onError(error: Image?) {
        if (view.lastDisplayUrl == errorTag) {
            view.hasLoadFailure = true
        }
    }

    override fun onSuccess(result: Image) {
        if (view.lastDisplayUrl != successTag) return
        // A null tagText also drops the result without drawing.
        val attachedView = view.takeIf { it.tagText != null } ?: return
        attachedView.drawable = result.asDrawable(attachedView.resources)
        attachedView.updateDrawableBounds(attachedView.width, attachedView.height)
        attachedView.invalidate()
    }
}
