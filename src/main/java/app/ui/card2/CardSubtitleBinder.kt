/*
 * Sets up a card's subtitle row for one of four content states: hidden, a tag, joined text, or an
 * empty line that keeps the row shown. Each branch clears the click handler and tag it does not
 * use, so a view bound before keeps nothing from its last content.
 */
package app.ui.card2

import android.view.View
import android.widget.TextView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleContent
import com.pelrarix.bwandroidvideo.ui.common.subtitletag.SubtitleTagView
import app.h5.deferred.SwitchingCallback
import app.home.channel.HomeClickLambda

internal object CardSubtitleBinder {
    fun bindSubtitle(
        row: View,
        text: TextView,
        tagView: SubtitleTagView,
        content: CardSubtitleContent,
        onTagClick: HomeClickLambda,
    ) {
        when (content) {
            CardSubtitleContent.None -> {
                row.visibility = View.GONE
                // Passing null removes the listener but leaves the view clickable, so isClickable
                // is reset explicitly here and in the other branches.
                row.setOnClickListener(null)
                row.isClickable = false
                tagView.subtitleTag = null
            }
            is CardSubtitleContent.Tag -> {
                row.visibility = View.VISIBLE
                text.text = null
                // INVISIBLE rather than GONE keeps the text's space in the layout while the tag
                // shows.
                text.visibility = View.INVISIBLE
                tagView.subtitleTag = content.tag
                tagView.visibility = View.VISIBLE
                // The row only takes taps when the tag has a target, and the whole content is
                // handed to onTagClick.
                if (content.tag.hasTarget) {
                    row.setOnClickListener { onTagClick(content) }
                } else {
                    row.setOnClickListener(null)
                    row.isClickable = false
                }
            }
            is CardSubtitleContent.Text -> {
                row.visibility = View.VISIBLE
                val resources = text.resources
                // Each segment is turned into text by SwitchingCallback and the parts are joined
                // with the dot delimiter string; an empty segment list leaves the text empty.
                text.text = content.segments.joinToString(
                    resources.getString(R.string.delimiter_dot),
                ) { SwitchingCallback(resources, 10)(it) as CharSequence }
                text.visibility = View.VISIBLE
                tagView.subtitleTag = null
                tagView.visibility = View.GONE
                row.setOnClickListener(null)
                row.isClickable = false
            }
            CardSubtitleContent.Blank -> {
                // Blank keeps the row visible with empty text, unlike None, which removes it from
                // the layout.
                row.visibility = View.VISIBLE
                text.text = null
                text.visibility = View.VISIBLE
                tagView.subtitleTag = null
                tagView.visibility = View.GONE
                row.setOnClickListener(null)
                row.isClickable = false
            }
        }
    }
}
