package app.cyvano

import android.content.Context
import android.view.LayoutInflater
import app.watchroom.WatchRoomJoinSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.databinding.SheetCyvaNoEntryBinding

/**
 * The watch-together sheets. Mode 1 is the entry: create runs [first], join runs [second] (which
 * opens mode 0), close just closes. Mode 0 asks for a room code: back runs [first] (the entry
 * again), a valid code goes to [second].
 */
class WatchEntrySheet(
    private val context: Context,
    private val first: () -> Unit,
    private val second: Any,
    private val mode: Int,
) {
    fun show() {
        if (mode == 0) {
            val sheet = WatchRoomJoinSheet(context) { code -> (second as (Any?) -> Any?).invoke(code) }
            sheet.binding.watchJoinBack.setOnClickListener { sheet.dismiss(); first() }
            sheet.show()
        } else {
            val binding = SheetCyvaNoEntryBinding.inflate(LayoutInflater.from(context))
            val dialog = BottomSheetDialog(context).apply { setContentView(binding.root) }
            binding.watchEntryClose.setOnClickListener { dialog.dismiss() }
            binding.watchEntryCreate.setOnClickListener { dialog.dismiss(); first() }
            binding.watchEntryJoin.setOnClickListener { dialog.dismiss(); (second as () -> Any?).invoke() }
            dialog.show()
        }
    }
}
