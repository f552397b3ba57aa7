package app.tabhost

/**
 * The three-argument callback that several screens hand on: a list scroll report (offset, dy, at
 * top), a banner card transition (from, to, progress), a search result click (id, position, is
 * TellaTo), a play-ping milestone (stage, seconds, position), a watch-room sync (source, chapter,
 * position) and a comment report (comment, reason, description). Each owner builds its own.
 */
typealias SwitchCallback = (Any?, Any?, Any?) -> Unit
