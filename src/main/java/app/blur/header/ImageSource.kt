package app.blur.header

/** The image a blur header is drawn from: a remote url ([ImageUrlSource]) or none ([ImageSourceConstants.empty]). */
internal interface ImageSource

internal object ImageSourceConstants {
    /** No image: the header keeps its plain background. */
    val empty: ImageSource = object : ImageSource {
        override fun toString(): String = "Empty"
    }
}
