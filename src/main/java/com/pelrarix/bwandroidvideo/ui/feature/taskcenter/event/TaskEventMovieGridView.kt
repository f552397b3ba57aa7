/*
 * Vertical container that inflates the event movies layout into itself and exposes it through
 * binding. onMovieTapped holds an optional handler that takes the tapped EventMovie.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventMovie
import com.pelrarix.bwandroidvideo.databinding.ViewTaskEventMoviesBinding

class TaskEventMovieGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding = ViewTaskEventMoviesBinding.inflate(LayoutInflater.from(context), this)

    // Click callback — called with tapped movie
    var onMovieTapped: ((EventMovie) -> Unit)? = null

    init {
        orientation = VERTICAL
    }
}
