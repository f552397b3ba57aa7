package app.tellato

/**
 * What the recommend presenter does when its view starts: nothing for a restored view, replay the
 * items it already holds, or fetch the first page.
 */
enum class LayoutRemoteSource { NONE, REPLAY_CACHED, FETCH }
