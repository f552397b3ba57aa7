package app.home.ui

import callbacks.PlaylistSquareCallbacks
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemPsThemeCardBinding

internal class ThemeCardHolder(
    val binding: ItemPsThemeCardBinding,
    val callbacks: PlaylistSquareCallbacks,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Loads [url] into the view with Coil 3, showing the card placeholder while loading and on error.
         * A null or empty URL shows the placeholder directly.
         */
        @JvmStatic
        fun ImageView.loadImage(url: String?) {
            // Null or empty URLs skip Coil and set the placeholder at once. This also replaces any
            // image left over from an earlier bind.
            if (url.isNullOrEmpty()) {
                setImageResource(R.drawable.shape_bg_card_placeholder)
                return
            }
            // The same placeholder is used while the image loads and when it fails, so the card
            // never appears empty.
            SingletonImageLoader.get(context).enqueue(
                ImageRequest.Builder(context)
                    .data(url)
                    .target(this)
                    .placeholder(R.drawable.shape_bg_card_placeholder)
                    .error(R.drawable.shape_bg_card_placeholder)
                    .build(),
            )
        }
    }
}
