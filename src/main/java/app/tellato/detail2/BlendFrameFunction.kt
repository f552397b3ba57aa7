package app.tellato.detail2

/**
 * Told on each pre-draw while a bottom sheet slides: the sheet's top on screen, the visible share
 * of the sheet (0..1) and the top the sheet has at rest.
 */
fun interface BlendFrameFunction {
    operator fun invoke(top: Int, fraction: Float, restTop: Int)
}
