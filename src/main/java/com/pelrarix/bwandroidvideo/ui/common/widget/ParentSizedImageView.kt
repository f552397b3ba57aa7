/*
 * Image view that drops layout requests raised while its own image setters run, when
 * AppHelpers.hasExplicitSize reports true for it. Each setter raises imageUpdateDepth around the
 * super call and lowers it in finally, so the counter returns to zero even if the superclass
 * throws. Nested setter calls keep it positive until the outermost one returns, and requests from
 * any other path go through.
 */
package com.pelrarix.bwandroidvideo.ui.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.support.AppHelpers

open class ParentSizedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null as AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Number of image setters now on the stack; above zero only inside the overrides below.
     */
    private var imageUpdateDepth: Int = 0

    override fun requestLayout() {
        if (imageUpdateDepth > 0 && AppHelpers.hasExplicitSize(this)) {
            return
        }
        super.requestLayout()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        imageUpdateDepth++
        try {
            super.setImageBitmap(bm)
        } finally {
            imageUpdateDepth--
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        imageUpdateDepth++
        try {
            super.setImageDrawable(drawable)
        } finally {
            imageUpdateDepth--
        }
    }

    override fun setImageResource(resId: Int) {
        imageUpdateDepth++
        try {
            super.setImageResource(resId)
        } finally {
            imageUpdateDepth--
        }
    }

    override fun setImageURI(uri: Uri?) {
        imageUpdateDepth++
        try {
            super.setImageURI(uri)
        } finally {
            imageUpdateDepth--
        }
    }

    override fun setImageIcon(icon: Icon?) {
        imageUpdateDepth++
        try {
            super.setImageIcon(icon)
        } finally {
            imageUpdateDepth--
        }
    }
}
