/*
 * Forwards a click on a series card to onTapSeries when mode is 0, or to onTapAllEpisodes for any
 * other mode; a null callback makes the click a no-op.
 */
package app.tellato.view

import android.view.View

import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToSeriesCardView

class SeriesCardClickListener : View.OnClickListener {

    val mode: Int
    val cardView: TellaToSeriesCardView

    constructor(cardView: TellaToSeriesCardView, mode: Int) {
        this.cardView = cardView
        this.mode = mode
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> cardView.onTapSeries?.invoke()
            else -> cardView.onTapAllEpisodes?.invoke()
        }
    }
}
