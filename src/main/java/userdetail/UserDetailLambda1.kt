/*
 * Implements a one-argument callback for the user detail screen. The type number picks how p1 is
 * cast and used: syncing list padding and footer height, confirming a danmu deletion, loading more
 * for a tab, or liking a dynamic. Casts are unchecked, so a caller must pass the argument type its
 * branch expects.
 */
package userdetail

import androidx.appcompat.app.AlertDialog
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity

class UserDetailLambda1(private val activity: UserDetailActivity, private val type: Int) :
  Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    when (type) {
      0 -> {
        val bottom = p1 as Int
        val pagesController = activity.pagesController
        // Padding work runs only when the value changes. The value is written into each page
        // list's padding, and clipToPadding is turned off so items still draw in that area. Pages
        // whose recorded offset is 0 jump back to the first item.
        if (pagesController.listPaddingBottom != bottom) {
          pagesController.listPaddingBottom = bottom
          pagesController.tabBindings.forEach { (tab, binding) ->
            with(binding.udPageList) {
              clipToPadding = false
              setPadding(paddingLeft, pagesController.listPaddingBottom, paddingRight, paddingBottom)
            }
            if ((pagesController.scrollOffsets[tab] ?: 0) == 0) {
              binding.udPageList.scrollToPosition(0)
            }
          }
        }
        // Sticky area: collapsed header plus the view pinned below it
        val headerController = activity.headerController
        // With a header of 120 and a pinned view of 48, this gives 168. A missing pinned view
        // counts as 0.
        val stickyHeight = headerController.headerHeight + (headerController.stickyHeaderView?.height ?: 0)
        // A change schedules a padding update for every tab page.
        if (pagesController.footerHeight != stickyHeight) {
          pagesController.footerHeight = stickyHeight
          pagesController.tabBindings.keys.forEach { tab ->
            pagesController.schedulePaddingUpdate(tab, true)
          }
        }
      }
      1 -> {
        val danmuId = p1 as Long
        val deleteAction = DeleteBarrageAction(activity, danmuId)
        // Cancel only dismisses the dialog. The delete button runs the action through
        // ConfirmDialogClickListener type 0.
        AlertDialog.Builder(activity)
          .setMessage(R.string.delete_danmu)
          .setNegativeButton(R.string.cancel, null)
          .setPositiveButton(R.string.delete, ConfirmDialogClickListener(deleteAction, 0))
          .show()
      }
      2 -> {
        val tab = p1 as UserDetailTab
        activity.presenter.loadMore(tab)
      }
      else -> {
        val dynamicId = p1 as Long
        activity.presenter.likeDynamic(dynamicId)
      }
    }
    return Unit
  }
}
