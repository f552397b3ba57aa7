package app.blur.header

/**
 * Holds the two layers of a blurred header and the URL of the image they show; a blurred bitmap
 * is set on both layers only while [imageUrl] still names the image it was made from.
 */
internal class BlurHeaderController(
    val primaryBlurView: BlurHeaderView,
    val secondaryBlurView: BlurHeaderView,
) {
    var imageUrl: String? = null
}
