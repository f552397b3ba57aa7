/*
 * An edge effect that ignores every pull, absorb and release, draws nothing, and always reports
 * itself finished at zero distance, so overscroll shows no glow or stretch.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.widget.EdgeEffect

class FlatEdgeEffect(context: Context) : EdgeEffect(context) {
    override fun onPull(deltaDistance: Float) = Unit
    override fun onPull(deltaDistance: Float, displacement: Float) = Unit
    override fun onPullDistance(deltaDistance: Float, displacement: Float): Float = 0f
    override fun onAbsorb(velocity: Int) = Unit
    override fun onRelease() = Unit
    override fun draw(canvas: Canvas): Boolean = false
    override fun getDistance(): Float = 0f
    override fun isFinished(): Boolean = true
}
