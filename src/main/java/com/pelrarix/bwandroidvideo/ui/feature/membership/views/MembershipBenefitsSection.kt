package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.databinding.ViewMembershipBenefitsSectionBinding

/** The benefits card: a title over the grid of the tier's benefits. */
class MembershipBenefitsSection(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val binding = ViewMembershipBenefitsSectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }
}
