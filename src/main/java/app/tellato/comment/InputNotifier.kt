package app.tellato.comment

/**
 * Listener of the comment dialog, found on its parent fragment (the short-drama feed) or set by
 * whoever opens it: the sheet's own [CommentSheetCallbacks] under the name the dialog uses.
 */
typealias InputNotifier = CommentSheetCallbacks
