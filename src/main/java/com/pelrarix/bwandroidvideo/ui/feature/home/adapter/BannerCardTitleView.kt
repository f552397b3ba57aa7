/*
 * A LinearLayout that finds its title and subtitle TextViews once inflation finishes, and carries
 * two index fields that callers set and that both start at -1.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrarix.bwandroidvideo.R

class BannerCardTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var titleText: TextView? = null
        private set
    var subtitleText: TextView? = null
        private set

    var startIndex = -1

    var endIndex = -1

    /**
     * Both text views stay null until inflation completes, so reading them before then yields
     * null; the subtitle is looked up by the descText id, not a subtitle id.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleText = findViewById(R.id.titleText)
        subtitleText = findViewById(R.id.descText)
    }
}
