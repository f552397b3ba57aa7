package danmaku

/**
 * Shape of a style swatch in the style picker: a circle for a solid colour, a pill for a gradient
 * and a rectangle for an image style.
 */
internal enum class Anchor {
    CIRCLE,
    PILL,
    RECT,
}
