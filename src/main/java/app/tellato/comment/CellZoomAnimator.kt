/*
 * Scales and shifts a cell's snapshot items as one block, so that the content shrinks into the gap
 * between a top inset and a pointer position while the snapshot's item backgrounds fade out.
 * bindCell first resets any earlier animation, then stores the cell and a provider that supplies
 * snapshots. applyProgress reads both fields, changes the snapshot it receives and records that
 * snapshot in animationState. reset uses that record to restore scale, translation and alpha, then
 * clears all three fields, so a later applyProgress does nothing until bindCell is called again.
 */
package app.tellato.comment

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.tellato.TellaToRecommendFactory

internal class CellZoomAnimator(
    private val insetsProvider: TellaToRecommendFactory,
) {
    /**
     * Called on every applyProgress, so each frame may get a fresh snapshot; a null result skips
     * the frame.
     */
    private var cellProvider: (() -> LayoutSnapshot?)? = null
    private var cellView: View? = null
    /**
     * Holds the last snapshot that applyProgress changed, so reset restores those views even if
     * the provider would now return a different snapshot.
     */
    private var animationState: LayoutSnapshot? = null
    private val screenLocation = IntArray(2)

    fun bindCell(cell: View, function: () -> LayoutSnapshot?) {
        reset()
        cellView = cell
        cellProvider = function
    }

    fun reset() {
        animationState?.let { snapshot ->
            snapshot.items.forEach { cell ->
                cell.pivotX = -cell.left.toFloat()
                cell.pivotY = -cell.top.toFloat()
                cell.scaleX = 1f
                cell.scaleY = 1f
                cell.translationX = 0f
                cell.translationY = 0f
            }
            snapshot.itemRects.forEach { background ->
                background.alpha = 1f
            }
        }
        animationState = null
        cellProvider = null
        cellView = null
    }

    fun applyProgress(progress: Float, y: Int) {
        val cell = cellView ?: return
        val snapshot = cellProvider?.invoke() ?: return

        val screenLocation = screenLocation
        cell.getLocationOnScreen(screenLocation)

        val screenTop = screenLocation[1]
        val viewWidth = cell.width
        val viewHeight = cell.height
        // Pointer position measured from the top of the cell on screen.
        val pointerOffset = (y - screenTop).toFloat()
        // Provided top inset, else the part of the status bar that still covers the cell
        val topInset = insetsProvider.invoke() as Int? ?: run {
            val statusTop = ViewCompat.getRootWindowInsets(cell)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
            (statusTop - screenTop).coerceAtLeast(0)
        }
        // A zero-sized cell, for example one not yet laid out, gets the identity fit, so no
        // division by zero or negative height occurs.
        val fit = if (viewWidth > 0 && viewHeight > 0) {
            val clampedProgress = progress.coerceIn(0f, 1f)
            val isLandscape = snapshot.pageWidth > 0 && snapshot.pageHeight > 0 && snapshot.pageWidth > snapshot.pageHeight
            // A positive pageCount caps the content height, and the cap is never larger than the
            // cell height; a landscape page narrows it further to the height of the page scaled to
            // the cell width.
            val cachedHeight = if (snapshot.pageCount > 0) snapshot.pageCount.toFloat().coerceAtMost(viewHeight.toFloat()) else viewHeight.toFloat()
            val expandedHeight = if (isLandscape) {
                (viewWidth.toFloat() * snapshot.pageHeight / snapshot.pageWidth).coerceAtMost(cachedHeight)
            } else {
                cachedHeight
            }
            val availableHeight = viewHeight.toFloat()
            val halfHeight = availableHeight / 2f
            val baseY = snapshot.scale.toFloat()
            // The top boundary grows with progress up to the full inset; the pointer is then
            // clamped between that boundary and the cell bottom, so the gap is never negative.
            val maxOverflow = topInset.toFloat() * clampedProgress
            val topBoundary = maxOverflow.coerceIn(0f, availableHeight)
            val commentTop = pointerOffset.coerceIn(topBoundary, availableHeight)
            val gapHeight = commentTop - topBoundary
            // Example: viewHeight 1000, inset 100, progress 0.5 gives boundary 50; a pointer at
            // 450 gives a gap of 400, and with expandedHeight 1000 the scale is 0.4. The floor of
            // 0.05 keeps content visible when the gap shrinks to zero.
            val scale = (gapHeight / expandedHeight).coerceIn(0.05f, 1f)

            // Fit the content into the gap between the top boundary and the pointer
            TellaToCommentFit(
                scale,
                (1f - scale) * (viewWidth / 2f),
                (1f - clampedProgress) * baseY + (gapHeight / 2f + topBoundary) - (halfHeight + baseY) * scale,
            )
        } else {
            TellaToCommentFit.identity
        }

        snapshot.items.forEach { cell ->
            cell.pivotX = -cell.left.toFloat()
            cell.pivotY = -cell.top.toFloat()
            cell.scaleX = fit.scale
            cell.scaleY = fit.scale
            cell.translationX = fit.translationX
            cell.translationY = fit.translationY
        }

        // Backgrounds fade linearly, from fully opaque at progress 0 to transparent at progress 1.
        val chromeAlpha = 1f - progress.coerceIn(0f, 1f)
        snapshot.itemRects.forEach { background ->
            background.alpha = chromeAlpha
        }

        animationState = snapshot
    }
}
