package app.mivilor

/** An event the watch-room socket delivers to the room: sync, control, chat, members, errors. */
abstract class PlaybackEvent
