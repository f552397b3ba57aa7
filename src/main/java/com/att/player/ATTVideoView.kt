/*
 * Shows an ATTPlayer's video in a TextureView. The view listens to its own surface texture, wraps
 * it in a Surface once available and hands that to the current player. The player setter moves the
 * surface from the old player to the new one. setVideoSize asks for a relayout, and onMeasure fits
 * the video's aspect ratio inside the space offered.
 */
package com.att.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View

/**
 * 内置输出视图：把 TextureView 的 Surface 交给 ATTPlayer，并按视频宽高比等比测量。
 */
class ATTVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    /**
     * Setting the same player does nothing; the old player is given a null surface first, so two
     * players never share it.
     */
    var player: ATTPlayer? = null
        set(value) {
            if (field === value) return
            field?.setSurface(null)
            field = value
            // The surface may still be null here; onSurfaceTextureAvailable supplies it later.
            value?.setSurface(surface)
        }

    private var videoWidth = 0
    private var videoHeight = 0
    private var surface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    fun setVideoSize(width: Int, height: Int) {
        if (width == videoWidth && height == videoHeight) return
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getDefaultSize(0, widthMeasureSpec)
        val h = getDefaultSize(0, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0 && w > 0 && h > 0) {
            // Cross-multiplying in Long avoids overflow. Example: 1920x1080 video in 1000x1000
            // gives 1920000 > 1080000, so width 1000 and height 1000*1080/1920 = 562.
            if (videoWidth.toLong() * h > videoHeight.toLong() * w) {
                setMeasuredDimension(w, (w.toLong() * videoHeight / videoWidth).toInt())
            } else {
                setMeasuredDimension((h.toLong() * videoWidth / videoHeight).toInt(), h)
            }
        } else {
            // Unknown video size or a zero dimension falls back to the default measured size.
            setMeasuredDimension(w, h)
        }
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val s = Surface(texture)
        surface = s
        player?.setSurface(s)
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        player?.setSurface(null)
        surface?.release()
        surface = null
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
}
