package detailui

import android.view.View
import com.pelrarix.bwandroidvideo.databinding.FragmentVideoDetailBinding

/** The detail page's loading cover, shown while the page data loads. */
class LoadingHolder(binding: FragmentVideoDetailBinding) {
    val view: View = binding.detailLoading
}
