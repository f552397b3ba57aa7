package detailui

/** Marks a screen that hosts a video detail page. */
interface DetailPageHost
