package com.pelrarix.bwandroidvideo.ui.base

import android.view.View
import java.lang.ref.WeakReference

/**
 * Views that wait, hidden, for their screen to come up. [fadeInViews] runs once the screen's
 * root has laid out after a resume and fades in those still attached.
 */
object EntryAnimations {

    private val pending = mutableListOf<WeakReference<View>>()

    fun fadeInViews() {
        val views = pending.mapNotNull { it.get() }
        pending.clear()
        for (view in views) {
            if (!view.isAttachedToWindow) continue
            view.animate().alpha(1f).setDuration(FADE_IN_MS).start()
        }
    }

    private const val FADE_IN_MS = 200L
}
