package app.sheet

import app.tellato.TickRunnable
import app.tellato.comment.CommentSheetBinder

/**
 * End of the side comment sheet's slide: puts the picture behind it at its final size, fully
 * shrunk once the sheet is in ([show]) and whole once it is out, through the sheet's expand
 * animator (none when nothing plays behind the sheet).
 */
class SheetSlideCallback(val show: Boolean, val binder: CommentSheetBinder) : () -> Any? {
    override fun invoke(): Any? {
        (binder.listener() as TickRunnable?)?.onTick(if (show) 1f else 0f)
        return Unit
    }
}
