package controls

/** Whether the player controls are shown; a screen keeps one for its player. */
class ControlsVisibility
