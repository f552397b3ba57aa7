package app.tellato.detail2

/** How a playback setting is offered: in a side panel, or as a short toast. */
enum class PanelPresentation {
    PANEL,
    TOAST,
}
