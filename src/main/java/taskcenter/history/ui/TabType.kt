package taskcenter.history.ui

/** Filter tabs of the task history; the order is the tabs' order on screen. */
enum class TabType {
    ALL,
    INCOME,
    EXPENSE,
}
