package app.tellato.detail2

import android.widget.TextView

/** The detail title's scrolling text: it scrolls only while its view is selected. */
class TitleMarquee(private val view: TextView) {
    fun stop() {
        view.isSelected = false
    }
}
