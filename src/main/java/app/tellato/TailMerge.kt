package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

/** A merged feed list: [items] in full, of which the view rebinds only those from [startIndex] on. */
data class TailMerge(val items: List<TellaToItem>, val startIndex: Int)
