package app.mivilor

/** A command the room sends over the socket: chat text, playback control or a sync report. */
abstract class ChatMessage
