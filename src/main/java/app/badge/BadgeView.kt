package app.badge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import app.search.adapter.ActionDispatcher
import com.pelrarix.bwandroidvideo.R

/**
 * Transparent overlay that draws the badges simulated by [world].
 *
 * World coordinates are the view's own pixel coordinates: (0, 0) at the top-left, +Y down.
 *
 * Drawing: bitmaps are drawn directly on [onDraw]'s Canvas ([android.graphics.Canvas.drawBitmap] with a
 * translate/scale/rotate/translate [badgeMatrix]).
 */
internal class BadgeView(context: Context) : View(context, null, 0) {
    /** Physics state of the badges (positions, velocities, bounds and gravity). */
    val world: OverscrollPhysics = OverscrollPhysics(
        resources.getDimension(R.dimen.badge_size) / 2f,
        resources.displayMetrics.density
    )

    /** Whether badges are shown; when false the world is neither laid out nor drawn. */
    var showsBadges: Boolean = false

    /**
     * Loaded on first draw. NONE is enough because the only read shown is in onDraw, which runs on
     * the UI thread.
     */
    @Suppress("UNCHECKED_CAST")
    private val bitmapsLazy = lazy(LazyThreadSafetyMode.NONE) { ActionDispatcher(this, 2).invoke() as Array<Bitmap> }

    private val bitmaps by bitmapsLazy

    private val badgeSize = resources.getDimension(R.dimen.badge_size)

    /** Horizontal distance of badge 1 from the right edge. */
    private val edgeMargin = resources.getDimension(R.dimen.badge_edge_margin)

    /** Vertical distance of badge 0 from the bottom edge and of badge 1 from [navBottom]. */
    private val verticalMargin = resources.getDimension(R.dimen.badge_vertical_margin)

    /** Y coordinate below which badge 1 starts. */
    private var navBottom = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    private var lastNavBottom = -1f

    /** Invoked after [updateWorldBounds] has put the badges back to their start positions. */
    var onWorldReset: (() -> Unit)? = null

    private val badgePaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val badgeMatrix = Matrix()

    init {
        // Decorative overlay: not clickable, focusable or announced to accessibility.
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Sets the world bounds to the view size and puts the badges at their start positions,
     * but only when the size or [navBottom] changed since the last call.
     */
    fun updateWorldBounds() {
        if (!showsBadges) return
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return
        // Later layout passes with an unchanged size and nav bottom leave the moving badges where
        // they are instead of snapping them back to the start.
        if (w == viewWidth && h == viewHeight && navBottom == lastNavBottom) return

        viewWidth = w
        viewHeight = h
        lastNavBottom = navBottom

        val r = badgeSize / 2f
        world.maxX = w.toFloat()
        world.maxY = h.toFloat()
        // Clearing touching lets the driver step the world again after the reset.
        world.touching = false; world.dragTime = 0f
        val points = world.points
        // Badge 0: at 45 % of the width, resting on the bottom edge.
        points[0].also { p ->
            p.positionX = w * 0.45f; p.positionY = h - r - verticalMargin
            // scale holds the rotation in radians, as onDraw shows by passing it through
            // Math.toDegrees; angle is its rate of change.
            p.velocityX = 0f; p.velocityY = 0f; p.scale = 0f; p.angle = 0f
        }
        world.touching = false; world.dragTime = 0f
        // Badge 1: at the right edge, just below the navigation bottom.
        points[1].also { p ->
            p.positionX = w - edgeMargin - r; p.positionY = navBottom + verticalMargin + r
            p.velocityX = 0f; p.velocityY = 0f; p.scale = 0f; p.angle = 0f
        }
        world.touching = false; world.dragTime = 0f
        invalidate()
        // The driver uses this to restart its frame loop, which stops while the world is frozen.
        onWorldReset?.invoke()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // viewWidth stays 0 until updateWorldBounds has placed the badges, so nothing is drawn at
        // unset positions.
        if (!showsBadges || viewWidth == 0) return

        val points = world.points
        // Each bitmap is scaled to the badge size, rotated by its point's rotation and centred on its position.
        for ((i, p) in points.withIndex()) {
            // Only points that have a matching bitmap are drawn.
            val bitmap = bitmaps.getOrNull(i) ?: continue
            // The scale comes from the width only and is applied to both axes, which keeps the
            // aspect ratio. For example, a 200 px wide bitmap with a 100 px badge size gives 0.5.
            val scale = badgeSize / bitmap.width.toFloat()
            // Centring comes first so that scaling and rotation happen around the bitmap centre;
            // the last step moves it onto the point.
            badgeMatrix.setTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
            badgeMatrix.postScale(scale, scale)
            badgeMatrix.postRotate(Math.toDegrees(p.scale.toDouble()).toFloat())
            badgeMatrix.postTranslate(p.positionX, p.positionY)
            canvas.drawBitmap(bitmap, badgeMatrix, badgePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateWorldBounds()
    }

    /** Sets the Y coordinate of the navigation bottom. */
    fun setNavBottom(top: Float) {
        if (navBottom == top) return
        navBottom = top
        // Badge 1's start position depends on it.
        updateWorldBounds()
    }
}
