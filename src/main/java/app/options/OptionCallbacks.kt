package app.options

/**
 * The callbacks of the player's more-options sheet; [onSelect] takes a picked playback speed and
 * answers whether it was applied.
 */
class OptionCallbacks(val onSelect: (Float) -> Any?)
