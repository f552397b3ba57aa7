package app.playauth

/** Signing state reported in the play-auth handshake: the app's signature digest. */
data class PlayAuthState(val signature: String)
