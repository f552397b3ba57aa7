/*
 * Holds a single FrameLayout, exposed as overlay.
 */
package videodetail

import android.widget.FrameLayout

class OverlayHolder(val overlay: FrameLayout)
