/*
 * Hosts the More pages in a bottom sheet dialog as a stack. pages and pageViews are parallel
 * lists: each page sits at the same index as its ScrollView wrapper, and pushPage and popPage keep
 * them in step. Each push or pop updates the header from the top page, recomputes the height with
 * calculateHeight, and cross-fades the two page views over 200 ms. setSheetHeight animates the
 * container alongside this fade through SheetHeightAnimator.
 */
package app.navigation3

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.tellato.MoreSheetActions
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.SheetPortraitMoreBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import videodetail.PlayerActionCallback

/**
 * Portrait More bottom sheet for the player controls.
 * Keeps a stack of pages and fades between them.
 */
class MoreBottomSheet(
    val context: Context,
    val state: State,
    val actions: MoreSheetActions,
    private val maxHeight: Int,
    val navigator: PlayerActionCallback,
) : SheetNavigator {

    /**
     * dismissSheet stores the callback here just before it dismisses the dialog.
     */
    internal var onDismiss: (() -> Unit)? = null

    internal val binding = SheetPortraitMoreBinding.inflate(
        LayoutInflater.from(context),
    )
    internal val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.PlayerMoreSheet)

    /**
     * The last entry is the visible page, and the first is the root, which popPage never removes.
     */
    @JvmField internal val pages = mutableListOf<NavigatorView>()
    internal val pageViews = mutableListOf<ScrollView>()

    /**
     * Kept so live rate updates can reach the open speed picker.
     */
    internal var speedSheet: SpeedPickerView? = null

    // Current sheet height in px
    internal var currentHeight = 0

    internal var heightAnimator: ValueAnimator? = null

    /**
     * Read once at construction from the decor view's system bar insets. It is 0 when the context
     * is not an Activity or no insets are available yet.
     */
    internal val bottomInset: Int = run {
        val activity = context as? Activity
        activity?.window?.decorView?.let { decor ->
            ViewCompat.getRootWindowInsets(decor)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom
        } ?: 0
    }

    internal fun setSheetHeight(requestedHeight: Int) {
        val old = currentHeight
        currentHeight = requestedHeight

        // currentHeight is already updated when this lookup fails, so a later call animates from
        // the requested value.
        val content = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return

        // Cancelling first stops a running animation from writing stale heights over the new one.
        heightAnimator?.cancel()
        // With no previous height there is nothing to animate from, so the first call sets the
        // height and peek height directly.
        if (old <= 0) {
            // First layout: set immediately without animation
            val lp = content.layoutParams
            lp.height = requestedHeight
            content.layoutParams = lp
            BottomSheetBehavior.from(content).setPeekHeight(requestedHeight)
            return
        }

        // Animate height change during page transitions
        val animator = ValueAnimator.ofInt(old, requestedHeight)
        animator.duration = 200L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(SheetHeightAnimator(this, content))
        animator.start()
        heightAnimator = animator
    }

    fun dismissSheet(onDismissed: (() -> Unit)? = null) {
        onDismiss = onDismissed
        dialog.dismiss()
    }

    /**
     * fillViewport stretches short pages to the sheet, and the page's WRAP_CONTENT height lets
     * taller pages scroll once calculateHeight has capped the sheet.
     */
    internal fun wrapInScrollView(page: NavigatorView): ScrollView {
        return ScrollView(context).apply {
            isFillViewport = true
            overScrollMode = ScrollView.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun calculateHeight(page: NavigatorView): Int {
        val handlePadding = binding.root.dimen(R.dimen.more_sheet_handle_padding)
        // For example, 600 content + 48 handle + 24 inset = 672, which is capped to 500 if
        // maxHeight is 500. The page then scrolls inside its ScrollView.
        return minOf(page.contentHeightPx + handlePadding + bottomInset, maxHeight)
    }

    /**
     * Pop the top sub-page: fade in the previous page, fade out and remove the top one, update header + height.
     */
    fun popPage() {
        // The root page always stays, so popping at depth 1 does nothing.
        if (pages.size <= 1) return

        // Both stacks are trimmed before updateHeader and calculateHeight run, so those read the
        // page underneath.
        val outgoingView = pageViews.removeAt(pageViews.lastIndex)
        pages.removeAt(pages.lastIndex)

        val incomingView = pageViews.last()
        // pushPage hid this view at the end of its fade, so it must be made visible again before
        // it fades back in.
        incomingView.isVisible = true

        updateHeader()
        setSheetHeight(calculateHeight(pages.last()))

        incomingView.animate().alpha(1f).setDuration(200L).start()
        outgoingView.animate().alpha(0f).setDuration(200L)
            .withEndAction {
                binding.moreSheetContent.removeView(outgoingView)
            }
            .start()
    }

    /**
     * Push a sub-page: fade out the current page, fade in the sub-page, update header + height.
     */
    fun pushPage(page: NavigatorView) {
        // Needs an existing page view to fade out, so the root page must already be on the stacks
        // before any push.
        val outgoingView = pageViews.lastOrNull() ?: return

        // Gives the page a reference back to this sheet.
        page.navigator = this

        val incomingView = wrapInScrollView(page)
        // Starting at alpha 0 before the view is attached keeps the new page from flashing fully
        // opaque.
        incomingView.alpha = 0f
        binding.moreSheetContent.addView(incomingView)

        pages += page
        pageViews += incomingView

        updateHeader()
        setSheetHeight(calculateHeight(page))

        incomingView.animate().alpha(1f).setDuration(200L).start()
        outgoingView.animate().alpha(0f).setDuration(200L)
            .withEndAction { outgoingView.isVisible = false }
            .start()
    }

    /**
     * Updates the header title and back button visibility based on page depth.
     */
    internal fun updateHeader() {
        val topPage = pages.lastOrNull() ?: return
        binding.moreSheetTitle.setText(topPage.titleRes)
        // The back button shows only when there is a page to return to.
        binding.moreSheetBack.isVisible = pages.size > 1
    }
}
