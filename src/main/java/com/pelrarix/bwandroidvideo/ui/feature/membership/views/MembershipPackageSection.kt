package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.membership3.PackageAdapter
import com.pelrarix.bwandroidvideo.databinding.ViewMembershipPackageSectionBinding

/** The tier's plans in a horizontal row, with an optional note under them. */
class MembershipPackageSection(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val binding = ViewMembershipPackageSectionBinding.inflate(LayoutInflater.from(context), this)

    private var planClick: ((Int) -> Unit)? = null

    /** Hears the package id of a tapped plan. */
    val onPlanClick: ((Int) -> Unit)?
        get() = planClick

    // A tapped plan's package id goes to onPlanClick.
    val planAdapter = PackageAdapter { onPlanClick?.invoke(it as Int) }

    init {
        orientation = VERTICAL
        binding.packageList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.packageList.adapter = planAdapter
        setNote(null)
    }

    fun setOnPlanClick(listener: (Int) -> Unit) {
        planClick = listener
    }

    /** A null note hides the note line. */
    fun setNote(note: CharSequence?) {
        binding.packageNote.text = note
        binding.packageNote.isVisible = note != null
    }
}
