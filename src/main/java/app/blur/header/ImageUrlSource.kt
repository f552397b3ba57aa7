/*
 * Wraps a remote image URL as an ImageSource, printed as Remote(url=...).
 */
package app.blur.header

internal data class ImageUrlSource(val url: String) : ImageSource {

    override fun toString(): String = "Remote(url=$url)"
}
