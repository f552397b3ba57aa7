/*
 * Shows a horizontal list of movie covers with title, VIP badge and score, and sends each tapped
 * MovieEntry to clickListener. The owner assigns movies and must then call a notify method,
 * because the setter does not refresh the view.
 */
package app.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemPsMovieBinding

import playlist.MovieEntry

import java.util.Locale

class MovieAdapter(
    internal val clickListener: (MovieEntry) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both index this list, so replacing it without notifying
     * can leave the list's view out of step with its data.
     */
    var movies: List<MovieEntry> = emptyList()

    override fun getItemCount(): Int = movies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MovieViewHolder(
            this,
            ItemPsMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = movies[position]
        holder as MovieViewHolder
        with(holder.binding) {
            val coverLoader = SingletonImageLoader.get(movieCover.context)
            val coverRequest = ImageRequest.Builder(movieCover.context)
                .data(item.coverUrl)
                .target(movieCover)
                .placeholder(R.drawable.bg_placeholder)
                .error(R.drawable.bg_placeholder)
                .build()
            coverLoader.enqueue(coverRequest)
            movieTitle.text = item.title
            movieVip.isVisible = item.isVip
            // A score of zero or below hides the score view. A positive score is shown with one
            // decimal, so 7.86 shows as "7.9".
            if (item.score > 0) {
                movieScore.isVisible = true
                movieScore.text = "%.1f".format(Locale.US, item.score)
            } else {
                movieScore.isVisible = false
            }
            root.setOnClickListener { clickListener(item) }
        }
    }
}
