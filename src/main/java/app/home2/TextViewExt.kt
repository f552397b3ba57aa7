/*
 * Skips setText when the current text, read as a string, already matches.
 */
package app.home2

import android.widget.TextView

/** 仅当内容真的变化才 setText。 */
fun TextView.setTextIfChanged(value: String) {
    if (text?.toString() != value.toString()) setText(value)
}
