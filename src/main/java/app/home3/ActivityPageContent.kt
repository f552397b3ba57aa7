package app.home3

/** What one activity page request gives: its images ([Content]) or nothing to show. */
abstract class ActivityPageContent

/** The server answered without success, so the page shows no images. */
object ActivityPageEmpty : ActivityPageContent()
