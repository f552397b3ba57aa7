/*
 * One pre-draw listener serves several unrelated targets, chosen by kind, and always returns true
 * so the frame still draws. Kind 0 keeps a player's clip layout lined up horizontally with its
 * anchor. Kinds 1 and 3 hand off to their targets. Kind 2 reports how far a comment sheet is open,
 * and the remaining kind reports how far a dialog's content has slid into its parent.
 */
package app.banner.preview

import android.view.View
import android.view.ViewTreeObserver

class LayoutSyncPreDrawListener(private val target: Any, private val kind: Int) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val c = target as VideoPlayerView
                val anchor = c.anchorView
                if (anchor != null) {
                    val desiredX = anchor.left + anchor.translationX
                    // Target x is the anchor's left plus its own translation, written only when it
                    // differs.
                    c.clipLayout.let { if (it.translationX != desiredX) it.translationX = desiredX }
                }
            }

            1 -> {
                val c = target as app.banner.BannerController
                c.updateTranslations()
            }

            2 -> {
                val c = target as app.tellato.comment.CommentDialogFragment
                if (!c.isSideMode) {
                    val b = c.binding ?: return true
                    val sheet = b.commentSheet
                    val root = b.commentRoot
                    val h = root.height
                    val sh = sheet.height
                    if (h != 0 && sh != 0) {
                        val loc = IntArray(2)
                        sheet.getLocationOnScreen(loc)
                        val top = loc[1]
                        // lastWidth holds the last on-screen top, so the listener fires only when
                        // the sheet actually moves.
                        if (top != c.lastWidth) {
                            c.lastWidth = top
                            // Share of the sheet inside the root, clamped to 0..1. Example: root
                            // 2000, sheet.top 1200, sheet height 1000 gives 0.8.
                            val p = ((h - sheet.top).toFloat() / sh).coerceIn(0f, 1f)
                            c.findListener()?.onScaleChanged(p, top)
                        }
                    }
                }
            }

            3 -> {
                val c = target as app.layout2.DanmakuOverlay
                c.updateTranslation()
            }

            else -> {
                val c = target as app.player2.DialogSlideIn
                val view = c.contentView ?: return true
                val parent = view.parent as? View ?: return true
                // Zero heights mean layout is not done yet, so the frame is skipped.
                if (view.height == 0 || parent.height == 0) return true
                val off = c.location; view.getLocationOnScreen(off)
                val par = c.size; parent.getLocationOnScreen(par)
                val start = off[1]
                val end = par[1] + parent.height
                // Share of the content above the parent's bottom edge. Example: parent bottom
                // 2400, content top 1800, height 800 gives 0.75.
                val t = ((end - start).toFloat() / view.height).coerceIn(0f, 1f)
                val prev = c.pendingOffset
                // The host is called on the first frame and then only when the top or the fraction
                // changes; the third argument is the top the content would have when fully shown.
                if (prev == null || start != prev || t != c.offsetY) {
                    c.pendingOffset = start
                    c.offsetY = t
                    c.host(start, t, end - view.height)
                }
            }
        }
        return true
    }
}
