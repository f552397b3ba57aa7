/*
 * Shows the kernel choice as a bottom sheet whose height fits the expected list, capped at
 * maxHeight. A picked row goes through SourceCallback together with the dialog, and dismissal
 * through DismissCallback, before either reaches the caller's lambdas.
 */
package app.player.kernel

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.detail.binding.BottomSheetShowListener
import app.notice.DismissCallback
import app.ui.applyBottomInsets
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.SheetKernelSelectBinding
import kotlin.math.min
import sourceselect.SourceCallback

/** 底部 sheet：选完即走 [onKernelSelected]，关闭走 [onDismissRequested]。 */
object KernelSheet {
    fun show(
        context: Context,
        current: SpeedRange,
        maxHeight: Int,
        onKernelSelected: (SpeedRange) -> Unit,
        onDismissRequested: () -> Unit,
    ) {
        // A non-positive maxHeight shows nothing, and neither callback ever runs.
        if (maxHeight <= 0) return
        val binding = SheetKernelSelectBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        dialog.setContentView(binding.root)
        binding.kernelSheetRoot.applyBottomInsets()

        val kernelCount = SpeedRange.all().size
        val resources = context.resources
        // Bottom system-bar inset, read only when context is an Activity that has root insets;
        // otherwise 0.
        val navInset = (context as? Activity)
            ?.window
            ?.decorView
            ?.let(ViewCompat::getRootWindowInsets)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.bottom ?: 0
        // Example with pixel values 48, 60 and 360, density 2, navInset 40 and five kernels: 48 +
        // 60 + 1800 + 32 + 40 = 1980, and a maxHeight of 1200 caps it at 1200.
        val expectedContentHeight =
            resources.getDimensionPixelSize(R.dimen.dim48) +
                resources.getDimensionPixelSize(R.dimen.dim60) +
                resources.getDimensionPixelSize(R.dimen.dim360) * kernelCount +
                (16 * resources.displayMetrics.density).toInt() +
                navInset
        val cappedHeight = min(expectedContentHeight, maxHeight)
        dialog.window?.setDimAmount(0.5f)
        // The listener gets the capped height, and skipCollapsed = true.
        dialog.setOnShowListener(
            BottomSheetShowListener(dialog, cappedHeight, skipCollapsed = true),
        )
        binding.kernelSheetList.layoutManager = LinearLayoutManager(context)
        binding.kernelSheetList.adapter = KernelSelectAdapter(
            current,
            SourceCallback(1, onKernelSelected, dialog),
        )
        dialog.setOnDismissListener(DismissCallback(onDismissRequested, 3))
        dialog.show()
    }
}
