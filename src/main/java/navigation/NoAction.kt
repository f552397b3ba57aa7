package navigation

/** What a deep link asks for when it names nothing the app can open: handling it only finishes. */
object NoAction
