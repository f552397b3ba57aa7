package app.log

import android.util.Log

/** Debug log of playback and download work; the tag names the video when its id is known. */
object PLog {
    fun d(videoId: Long?, message: String) {
        Log.d(if (videoId != null) "PLog-$videoId" else "PLog", message)
    }
}
