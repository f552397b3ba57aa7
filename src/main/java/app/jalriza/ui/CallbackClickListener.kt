/*
 * Click listener for the quick-entry items: entry 0 posts YEARLY_GOOD_DRAMA, 1 posts MOVIE_LIST,
 * and any other index posts RANKING through callbacks.postEvent.
 */
package app.jalriza.ui

import android.view.View
import app.velriro.SettingsBinder
import app.ui.jalriza.JalriZaEvent

/** 快捷入口的点击：按 [entry] 下标分发对应事件。 */
class CallbackClickListener(
    val callbacks: SettingsBinder,
    val entry: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (entry) {
      0 -> callbacks.postEvent(JalriZaEvent.YEARLY_GOOD_DRAMA)
      1 -> callbacks.postEvent(JalriZaEvent.MOVIE_LIST)
      else -> callbacks.postEvent(JalriZaEvent.RANKING)
    }
  }
}
