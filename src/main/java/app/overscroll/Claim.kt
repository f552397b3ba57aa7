package app.overscroll

/** The answer when a controller asks for the shared thumb positioner. */
enum class Claim {
    Granted,
    GrantedEvicting,
    AlreadyOwner,
    Denied,
}
