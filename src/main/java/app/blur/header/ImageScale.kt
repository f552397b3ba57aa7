package app.blur.header

/** A center-crop placement: the bitmap is scaled by [factor], then shifted by [offsetX], [offsetY]. */
internal data class ImageScale(
    val factor: Float,
    val offsetX: Float,
    val offsetY: Float,
)
