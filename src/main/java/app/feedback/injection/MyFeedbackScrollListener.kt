/*
 * Scroll listener that asks the presenter for the next page when the list is scrolled down near
 * its end, assuming a LinearLayoutManager. Repeated triggers are harmless because the presenter
 * ignores calls while loading or on the last page.
 */
package app.feedback.injection

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackActivity

class MyFeedbackScrollListener(private val activity: MyFeedbackActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(ui: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and zero-distance layout passes never trigger loading.
        if (dy <= 0) return
        val lm = ui.layoutManager as LinearLayoutManager
        // Example: with 20 adapter items, a last visible position of 17 or more triggers loading.
        val last = lm.findLastVisibleItemPosition()
        // 向下滚动到距末尾 3 条以内时加载下一页
        if (last >= activity.adapter.itemCount - 3) activity.presenter.loadNextPage()
    }
}
