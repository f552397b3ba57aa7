/*
 * Holds the image and the height in dp for a blurred page header.
 */
package app.blur.header

internal data class BlurHeaderSpec(
    val image: ImageSource,
    val heightDp: Int,
)
