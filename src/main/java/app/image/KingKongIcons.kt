package app.image

import android.content.Context
import android.content.res.Configuration
import com.pelrarix.bwandroidvideo.core.model.KingKongItem

/**
 * The icon to show for this entry: in night mode the dark icon when one is given, otherwise the
 * normal icon.
 */
fun KingKongItem.resolveIconUrl(context: Context): String {
    val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
    return if (night && iconUrlDark.isNotBlank()) iconUrlDark else iconUrl
}
