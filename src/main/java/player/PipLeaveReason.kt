package player

/** Why the player asks to enter picture-in-picture: a tap, or leaving the app (in portrait too). */
enum class PipLeaveReason { MANUAL, APP_LEAVE, PORTRAIT_APP_LEAVE }
