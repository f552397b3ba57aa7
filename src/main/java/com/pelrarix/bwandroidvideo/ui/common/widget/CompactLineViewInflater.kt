/*
 * Makes every text view created through createTextView a CompactLineTextView; other view types are
 * left to the Material inflater.
 */
package com.pelrarix.bwandroidvideo.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.theme.MaterialComponentsViewInflater

class CompactLineViewInflater : MaterialComponentsViewInflater() {
    override fun createTextView(context: Context, attrs: AttributeSet?): AppCompatTextView {
        return CompactLineTextView(context, attrs)
    }
}
