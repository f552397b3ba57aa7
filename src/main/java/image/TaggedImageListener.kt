/*
 * Coil listener that completes bindImage's hidden-until-loaded flow: success makes the view
 * visible, and error drops its drawable and keeps it hidden. Start and cancel do nothing.
 */
package image

import android.widget.ImageView
import androidx.core.view.isVisible
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.pelrarix.bwandroidvideo.R

// Only touches the view while it is still tagged with the token of this request.
class TaggedImageListener(
    private val errorView: ImageView,
    private val requestToken: Any,
    private val successView: ImageView,
    private val successToken: Any
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {}
    override fun onCancel(request: ImageRequest) {}
    /**
     * Uses identity comparison with ===, so only the exact token object set by that bind call
     * matches.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (successView.getTag(R.id.imageLoadToken) === successToken) successView.isVisible = true
    }
    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (errorView.getTag(R.id.imageLoadToken) === requestToken) {
            errorView.setImageDrawable(null)
            errorView.isVisible = false
        }
    }
}
