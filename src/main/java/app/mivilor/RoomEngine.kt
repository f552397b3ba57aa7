package app.mivilor

/** The connection of one watch room: joins over a socket, sends commands and delivers events. */
interface RoomEngine
