package app.sleeptimer

/** The rows of the sleep timer panel; the order is the order the panel maps to options. */
enum class TimerMode {
    AFTER_CURRENT,
    OFF,
    CUSTOM,
    MINUTES_30,
    AFTER_SERIES,
}
