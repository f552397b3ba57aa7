package app.home.ui

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemPsMovieBinding

/** Movie cell of [adapter]; the adapter binds it through [binding]. */
class MovieViewHolder(val adapter: MovieAdapter, val binding: ItemPsMovieBinding) :
    RecyclerView.ViewHolder(binding.root)
