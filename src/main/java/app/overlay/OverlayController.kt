package app.overlay

import android.graphics.drawable.Drawable

/** Fades [scrim] in over the content; [fadeProgress] is how far the fade has gone (0..1). */
class OverlayController(val scrim: Drawable) {
    var fadeProgress = 0f
}
