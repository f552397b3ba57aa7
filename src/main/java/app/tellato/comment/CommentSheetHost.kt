package app.tellato.comment

/** Marks a screen that hosts the short-drama comment sheet over its feed. */
interface CommentSheetHost
