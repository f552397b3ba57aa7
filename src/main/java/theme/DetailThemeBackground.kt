package theme

import android.view.View
import android.widget.ImageView
import com.pelrarix.bwandroidvideo.databinding.FragmentVideoDetailBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.view.VideoDetailTabHeaderView

/**
 * The themed parts of the video detail page: its root, tab header and the background and
 * decoration images. Each image load takes a request id so a late result for an older theme is
 * dropped.
 */
class DetailThemeBackground(binding: FragmentVideoDetailBinding) {
    val root: View = binding.root
    val tabHeader: VideoDetailTabHeaderView = binding.tabHeader
    val backgroundImage: ImageView = binding.backgroundImage
    val decorationImage: ImageView = binding.decorationImage
    var backgroundRequestId: Int = 0
    var decorationRequestId: Int = 0
    var decorationUrl: String = ""
}
