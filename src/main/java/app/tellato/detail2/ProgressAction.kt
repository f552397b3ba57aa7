package app.tellato.detail2

/**
 * What happens when a feed card's episode reaches its end: go on as usual ([PROCEED]), stop for the
 * sleep timer's rest dialog ([SLEEP_REST]) or stay on the last frame of the series' last episode
 * ([HOLD_AT_END]).
 */
enum class ProgressAction {
    PROCEED,
    SLEEP_REST,
    HOLD_AT_END,
}
