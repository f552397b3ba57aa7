package app.ui.listeners

/**
 * The clear-text end icon of a text field: shown while [shouldShowIcon] holds (FocusChangeDispatcher
 * kind 0 rechecks it on focus changes).
 */
interface ClearIconDelegate {
    fun shouldShowIcon(): Boolean

    fun setIconVisible(visible: Boolean)
}
