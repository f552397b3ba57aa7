/*
 * Shapeable image view with the same layout-request suppression: while any image setter below is
 * running and AppHelpers.hasExplicitSize reports true, requestLayout returns without reaching the
 * superclass.
 */
package com.pelrarix.bwandroidvideo.ui.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.util.AttributeSet
import app.support.AppHelpers
import com.google.android.material.imageview.ShapeableImageView

open class ParentSizedShapeableImageView(
    context: Context,
    attrs: AttributeSet?
) : ShapeableImageView(context, attrs, 0) {
    /**
     * Raised before and lowered in finally around each super setter, so an exception cannot leave
     * it raised and nested setters stay covered.
     */
    private var imageUpdateDepth: Int = 0

    /**
     * Requests outside an image setter, or when hasExplicitSize reports false, pass through to the
     * superclass.
     */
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
