package app.blur.header

/** A screen part that shows a blurred header; [state] is its current [BlurHeaderState]. */
interface BlurHeaderHost {
    val state: Any?
}
