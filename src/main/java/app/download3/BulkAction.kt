package app.download3

/** What the downloading screen's main button does to the whole list. */
enum class BulkAction {
    PAUSE_ALL,
    START_ALL,
}
