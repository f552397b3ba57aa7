/*
 * Kind 0 adds a tip bubble over the content root, places it under the top bar's entry icon and
 * fades it in over 200 ms. Any other kind hides the overlay. The bubble is stored in
 * searchOverlay, which also blocks a second bubble, and overlayHideRunnable is posted to run after
 * 3000 ms.
 */
package app.search.entry

import android.widget.FrameLayout
import app.search.adapter.ArrowBubbleView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivitySearchBinding
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity

class SearchTipRunnable(private val activity: SearchActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.run {
                // Shows the tip bubble once, anchored below the top bar's entry icon
                if (searchOverlay != null || isFinishing) return
                val root = findViewById<FrameLayout>(android.R.id.content)
                val tip = ArrowBubbleView(this).apply {
                    setOnClickListener(SearchClickListener(activity, 1))
                }
                root.addView(
                    tip, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                val anchor = binding.topBar.entryIcon

                // Zero specs are MeasureSpec UNSPECIFIED, which gives the wrap-content width
                // needed for clamping before layout has run.
                tip.measure(0, 0)
                val anchorLoc = IntArray(2)
                anchor.getLocationInWindow(anchorLoc)
                val rootLoc = IntArray(2)
                root.getLocationInWindow(rootLoc)
                // Window coordinates are moved into the root's frame because translation is
                // relative to the root.
                val anchorLeft = (anchorLoc[0] - rootLoc[0]).toFloat()
                val anchorBottom = (anchorLoc[1] - rootLoc[1] + anchor.height).toFloat()

                val marginPx = tip.resources.getDimension(R.dimen.search_tip_margin)
                val maxX = root.width - tip.measuredWidth - marginPx
                // Example: anchorLeft 40, margin 16, root 1080, tip 300 gives a range of 16 to
                // 764, so tipX is 24; a 48-wide anchor then puts the arrow at 40 + 24 − 24 = 40.
                val tipX = (anchorLeft - marginPx).coerceIn(marginPx, maxX)
                tip.translationX = tipX
                tip.translationY = anchorBottom + tip.resources.getDimension(R.dimen.search_tip_gap)

                // Arrow points at the horizontal center of the anchor icon
                tip.arrowCenterX = anchorLeft + anchor.width / 2f - tipX
                tip.invalidate()

                tip.alpha = 0f
                tip.animate().alpha(1f).setDuration(200).start()
                searchOverlay = tip
                root.postDelayed(overlayHideRunnable, 3000)
            }
            else -> activity.hideSearchOverlay()
        }
    }
}
