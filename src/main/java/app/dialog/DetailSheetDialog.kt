package app.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet of the video detail page (the heat detail sheet). Its controller keeps the sheet it
 * shows and clears it when that same sheet is dismissed.
 */
open class DetailSheetDialog(context: Context, theme: Int = 0) : BottomSheetDialog(context, theme)
