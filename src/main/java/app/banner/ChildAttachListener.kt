/*
 * When a banner row leaves the RecyclerView during a transition, drops the incoming and outgoing
 * overlays and restores the current one's offset and alpha. It then realigns every overlay.
 */
package app.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home2.BannerPageViewHolder

class ChildAttachListener(
    private val owner: BannerController
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) = Unit

    override fun onChildViewDetachedFromWindow(view: View) {
        // The parent check comes first because getChildViewHolder rejects views that are not
        // direct children.
        if (view.parent != owner.recyclerView) return
        if (owner.recyclerView.getChildViewHolder(view) !is BannerPageViewHolder) return

        if (owner.incomingBanner == null && owner.outgoingBanner == null) return

        owner.removeBanner(owner.incomingBanner)
        owner.incomingBanner = null
        owner.releaseOutgoing()
        owner.currentBanner?.translationX = 0f
        owner.resetAlpha(owner.currentBanner)
        owner.updateTranslations()
    }
}
