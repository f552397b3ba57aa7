package app.image2

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.core.graphics.drawable.DrawableCompat
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem

/**
 * Loads the icons of the tab bar. Each tab gets one drawable whose checked state shows the
 * selected icon; the requests stay in [requests] so the tab host can dispose them with its view.
 */
class TabIconLoader(private val context: Context) {

    val requests: MutableList<Disposable> = mutableListOf()

    /**
     * Loads the normal and selected icon of [item] for the day or night look and hands the
     * combined drawable to [onLoaded] once both are there. A tab without an icon gets no call.
     */
    fun loadTabIcon(item: AppTabItem, style: AppTabBarStyle, night: Boolean, onLoaded: (Drawable) -> Unit) {
        val combine: (Drawable, Drawable) -> Unit = { normal, selected ->
            onLoaded(StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), selected)
                addState(intArrayOf(), normal)
            })
        }
        // Each icon is stored when it arrives; the callback fires once the other one is there too.
        var normalIcon: Drawable? = null
        var selectedIcon: Drawable? = null
        val onNormal: (Drawable) -> Unit = { icon -> normalIcon = icon; selectedIcon?.let { combine(icon, it) } }
        val onSelected: (Drawable) -> Unit = { icon -> selectedIcon = icon; normalIcon?.let { combine(it, icon) } }
        when (val icon = item.icon) {
            is AppTabIcon.Remote -> {
                load(if (night) icon.normalDark ?: icon.normal else icon.normal, onNormal)
                load(if (night) icon.selectedDark ?: icon.selected else icon.selected, onSelected)
            }
            is AppTabIcon.Tint -> {
                // One image, tinted once per state; an unspecified tint keeps the image's colours.
                val normalTint = style.iconTintNormal?.resolve(night)
                val selectedTint = style.iconTintSelected?.resolve(night)
                load(icon.url) { raw ->
                    val copy = raw.constantState?.newDrawable()?.mutate() ?: raw
                    onNormal(if (normalTint != null) tintDrawable(raw, normalTint) else raw)
                    onSelected(if (selectedTint != null) tintDrawable(copy, selectedTint) else copy)
                }
            }
            AppTabIcon.None -> Unit
        }
    }

    /** Returns a tinted copy of [drawable], leaving the original untouched. */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val copy = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(copy, color)
        return copy
    }

    private fun load(url: String, onSuccess: (Drawable) -> Unit) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(onSuccess = { image -> onSuccess(image.asDrawable(context.resources)) })
            .build()
        requests.add(SingletonImageLoader.get(context).enqueue(request))
    }
}
