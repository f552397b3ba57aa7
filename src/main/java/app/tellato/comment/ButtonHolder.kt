package app.tellato.comment

import android.view.View

/** Ends a report-page slide: leaves the page at its end position, shown or gone. */
internal class ButtonHolder(private val page: View, private val endValue: Float, private val visible: Boolean) : () -> Unit {
    override fun invoke() {
        page.translationX = endValue
        page.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
