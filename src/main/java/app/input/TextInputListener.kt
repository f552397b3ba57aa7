package app.input

import android.content.Context

/**
 * What a one-line text dialog keeps for its confirm button: the host, the text the field started
 * with, and the callback that receives the entered text.
 */
class TextInputListener(val host: Context, val initialText: String?, val callback: (String) -> Unit)
