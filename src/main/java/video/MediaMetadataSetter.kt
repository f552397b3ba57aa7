package video

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at a video source. */
interface MediaMetadataSetter {
    fun applyDataSource(retriever: MediaMetadataRetriever, source: Any?)
}
