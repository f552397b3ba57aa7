package app.core

import android.util.Log
import logging.AppLog

/** Debug line of the danmaku re-layout after a resize, under the tag set just before it. */
object ContainerMarker {
    fun update(oldWidth: Int, oldHeight: Int, width: Int, height: Int, count: Int) {
        Log.d(AppLog.takeTag() ?: "Danmaku", "resize ${oldWidth}x$oldHeight -> ${width}x$height, relaid $count")
    }
}
