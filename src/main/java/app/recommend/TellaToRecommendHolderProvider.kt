package app.recommend

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

/** Gives the feed item at an adapter position, or null when there is none. */
typealias TellaToRecommendHolderProvider = (Int) -> TellaToItem?
