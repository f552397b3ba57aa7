package app.playback.settings

/** What a tap on a kernel switch leads to. */
internal enum class KernelToggleAction {
    /** The kernel can't be used; the row is re-rendered and the reason shown. */
    UNAVAILABLE,
    /** Another available kernel was switched on; the switch must be confirmed first. */
    SWITCH,
    /** Nothing changes; the row is re-rendered to its real state. */
    REVERT,
}
