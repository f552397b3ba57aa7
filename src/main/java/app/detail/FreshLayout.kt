/*
 * Wraps a fetched layout bundle as a control event for the cache.
 */
package app.detail

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutBundle

data class Fresh(val bundle: DetailLayoutBundle) : ControlEvent
