package playsession

/** Why a play session ended: the page was left, or the app went to the background. */
enum class SessionEndReason {
    LEAVING,
    BACKGROUND,
}
