/*
 * Builds a spannable whose whole text takes one foreground colour, then paints every
 * case-insensitive match of the trimmed keyword in the highlight colour.
 */
package app.search.suggest

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours a search row's text, with every occurrence of the typed keyword in the highlight colour. */
object KeywordHighlight {

    fun highlight(textColor: Int, keywordColor: Int, text: String, keyword: String): CharSequence {
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(textColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val needle = keyword.trim()
        if (needle.isEmpty()) return spannable
        var start = text.indexOf(needle, ignoreCase = true)
        while (start >= 0) {
            val end = start + needle.length
            spannable.setSpan(ForegroundColorSpan(keywordColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The next search starts at end, so matches never overlap: text "aaa" with keyword
            // "aa" highlights only characters 0 to 2.
            start = text.indexOf(needle, end, ignoreCase = true)
        }
        return spannable
    }
}
