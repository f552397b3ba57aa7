package app.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelrarix.bwandroidvideo.databinding.SheetUninterestedBinding
import uninterested.UninterestedReason

/**
 * The "not interested" sheet for one video: one pill a reason, toggled on tap. Submit hands the
 * target and the checked reasons' names (in declaration order) to [onSubmit]; with nothing checked
 * it does nothing.
 */
class UninterestedSheet : BottomSheetDialogFragment() {
    private var target: UninterestedTarget? = null
    private var onSubmit: ((Any?, Any?) -> Any?)? = null
    private val checked = LinkedHashSet<UninterestedReason>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SheetUninterestedBinding.inflate(inflater, container, false)
        // Not restored after process death: without a target the sheet closes.
        val target = target ?: return binding.root.also { dismissAllowingStateLoss() }
        binding.uninterestedTitle.text = target.video.displayTitle
        binding.uninterestedCancel.setOnClickListener { dismiss() }
        for (reason in UninterestedReason.entries) {
            val pill = TextView(requireContext())
            pill.setText(reason.titleRes)
            // The pill's fill and text follow its selected state, so a checked reason shows.
            pill.setBackgroundResource(R.drawable.bg_uninterested_pill)
            pill.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.uninterested_pill_text))
            pill.setOnClickListener {
                if (!checked.remove(reason)) checked.add(reason)
                it.isSelected = reason in checked
            }
            binding.uninterestedPillContainer.addView(pill)
        }
        binding.uninterestedSubmit.setOnClickListener {
            if (checked.isNotEmpty()) {
                onSubmit?.invoke(target, UninterestedReason.entries.filter { it in checked }.map { it.name })
                dismiss()
            }
        }
        return binding.root
    }

    companion object {
        fun newInstance(target: UninterestedTarget, onSubmit: (Any?, Any?) -> Any?): UninterestedSheet =
            UninterestedSheet().also {
                it.target = target
                it.onSubmit = onSubmit
            }
    }
}
