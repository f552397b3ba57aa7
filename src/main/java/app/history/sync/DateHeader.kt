/*
 * Wraps one label string as a HistoryRow subtype; data-class equality compares only that label.
 */
package app.history.sync

data class DateHeader(val label: String) : HistoryRow()
