package app.tellato

/**
 * Where a feed card's video stands: nothing started ([IDLE]), play address being resolved
 * ([RESOLVING]), source handed to the player ([LOADED]) or the last attempt failed ([FAILED]).
 */
enum class LoadState {
    IDLE,
    RESOLVING,
    LOADED,
    FAILED,
}
