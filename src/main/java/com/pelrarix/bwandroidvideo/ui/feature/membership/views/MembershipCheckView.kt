package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.pelrarix.bwandroidvideo.R

/**
 * The agreement tick of the pay panel: a filled check circle when checked, an outline otherwise.
 * It only shows the state; the panel's agreement row handles the taps.
 */
class MembershipCheckView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs), Checkable {

    private var checked = false

    init {
        setImageResource(R.drawable.ic_check_circle_outline)
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        setImageResource(if (checked) R.drawable.ic_check_circle_fill else R.drawable.ic_check_circle_outline)
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        isChecked = !checked
    }
}
