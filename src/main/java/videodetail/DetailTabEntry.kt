package videodetail

import android.view.View
import app.detail2.DetailTabPage
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutTab

/** One built detail tab: its layout data, stable page id, backing view and optional controller. */
class DetailTabEntry(
    @JvmField val tab: DetailLayoutTab,
    val index: Int,
    val view: View,
    @JvmField val controller: DetailTabPage?,
)
