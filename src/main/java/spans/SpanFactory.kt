package spans

import android.text.style.MetricAffectingSpan
import ui.FontSpan
import ui.FontWeight

/** Spans that set the app's font weight on a range of text. */
object SpanFactory {
    /** A span drawing its range at the regular weight. */
    fun regularFontWeight(): MetricAffectingSpan = FontSpan(FontWeight.REGULAR)
}
