package app.profile.card

import android.view.Gravity
import androidx.core.view.isVisible
import com.pelrarix.bwandroidvideo.databinding.ViewProfileCardEntryBinding

/** Where an entry card's text sits: the first of the three cards at the start, then centre, then end. */
enum class CardAlignment {
    START,
    CENTER,
    END,
}

/** Lines the card's root and both texts up on [alignment]'s side. */
fun ViewProfileCardEntryBinding.applyAlignment(alignment: CardAlignment) {
    val gravity = when (alignment) {
        CardAlignment.START -> Gravity.START
        CardAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
        CardAlignment.END -> Gravity.END
    }
    root.gravity = gravity or Gravity.CENTER_VERTICAL
    entryTitle.gravity = gravity
    entrySubtitle.gravity = gravity
}

/** Shows [title] and [subtitle]; an empty subtitle hides its line. */
fun ViewProfileCardEntryBinding.setTexts(title: String, subtitle: String) {
    entryTitle.text = title
    entrySubtitle.text = subtitle
    entrySubtitle.isVisible = subtitle.isNotEmpty()
}
