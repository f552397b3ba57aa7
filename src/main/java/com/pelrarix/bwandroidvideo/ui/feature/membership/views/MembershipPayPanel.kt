package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.image2.MembershipPayClickListener
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewMembershipPayPanelBinding

/**
 * The pay button with its price, the reduction and points lines, and the agreement row. The page
 * writes the texts and keeps the last ones shown in [currentPrice], [currentReduced] and
 * [balanceText] so it redraws only what changed.
 */
class MembershipPayPanel(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val binding = ViewMembershipPayPanelBinding.inflate(LayoutInflater.from(context), this)

    var payClickCallback: (() -> Unit)? = null
    var agreementLinkCallback: (() -> Unit)? = null
    var agreementToggleCallback: (() -> Unit)? = null

    var currentPrice: String? = null
    var currentReduced: String? = null
    var balanceText: String? = null

    /** Text before and after the price on the pay button. */
    val payPrefix: String = resources.getString(R.string.membership_pay_prefix)
    val paySuffix: String = resources.getString(R.string.membership_pay_suffix)

    val priceTextSize: Int = resources.getDimensionPixelSize(R.dimen.membership_pay_price_text_size)
    val suffixTextSize: Int = resources.getDimensionPixelSize(R.dimen.membership_pay_suffix_text_size)

    init {
        orientation = VERTICAL
        binding.payButton.setOnClickListener(MembershipPayClickListener(this, 0))
        binding.payAgreementLink.setOnClickListener(MembershipPayClickListener(this, 1))
        binding.payAgreementRow.setOnClickListener(MembershipPayClickListener(this, 2))
    }

    fun setOnPayClick(listener: () -> Unit) {
        payClickCallback = listener
    }

    fun setOnAgreementToggle(listener: () -> Unit) {
        agreementToggleCallback = listener
    }

    fun setOnAgreementLinkClick(listener: () -> Unit) {
        agreementLinkCallback = listener
    }
}
