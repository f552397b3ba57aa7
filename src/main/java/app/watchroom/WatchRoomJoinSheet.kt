package app.watchroom

import android.content.Context
import android.view.LayoutInflater
import app.h5.deferred.SwitchingCallback
import app.home.recommend.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.databinding.SheetWatchRoomJoinBinding

/**
 * The sheet for joining a watch room by its code. Confirm, enabled while the typed code is valid
 * (SwitchingCallback kind 4), checks it (ItemClickListener kind 9): a valid one closes the sheet
 * and goes to [onJoin]; back and close just close it.
 */
class WatchRoomJoinSheet(val context: Context, val onJoin: (String) -> Unit) {
    val binding = SheetWatchRoomJoinBinding.inflate(LayoutInflater.from(context))
    private val dialog = BottomSheetDialog(context).apply { setContentView(binding.root) }

    init {
        binding.watchJoinBack.setOnClickListener { dismiss() }
        binding.watchJoinClose.setOnClickListener { dismiss() }
        binding.watchJoinConfirm.setOnClickListener(ItemClickListener(binding, this, 9))
        // Confirm is enabled only while the typed code is a valid room code; it starts empty.
        binding.watchJoinCode.callback = SwitchingCallback(binding, 4).also { it("") }
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
