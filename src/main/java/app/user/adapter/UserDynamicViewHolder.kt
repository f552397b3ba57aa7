package app.user.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ViewUserDynamicItemBinding

/**
 * Card for one user dynamic.
 *
 * @property binding card view binding
 * @property callbacks item callbacks
 */
class UserDynamicViewHolder(
    val binding: ViewUserDynamicItemBinding,
    val callbacks: UserDetailCallbacks,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Resources and colors are resolved once per holder, so binding each item reuses them instead
     * of looking them up again.
     */
    val resources = binding.root.resources
    val context = binding.root.context
    val contentSpacing = resources.getDimensionPixelSize(2131168701)
    val videoSpacing = resources.getDimensionPixelSize(2131168683)
    val likedColor = ContextCompat.getColor(binding.root.context, 2131101425)
    val normalColor = ContextCompat.getColor(binding.root.context, 2131101417)

    companion object {
        /** Sets the view's top margin, touching the layout params only when it changes. */
        @JvmStatic
        fun applySpacing(topMargin: Int, view: View) {
            // The cast throws unless the view's layout params are MarginLayoutParams, so the view
            // must sit in a parent that uses them.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // Reassigning layoutParams requests a new layout, so equal margins are skipped to
            // avoid relayout on every rebind.
            if (params.topMargin != topMargin) {
                params.topMargin = topMargin
                view.layoutParams = params
            }
        }
    }
}
