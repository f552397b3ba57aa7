/*
 * Routes nav bar icon clicks: kind 0 calls onBackClick and any other kind calls onSearchClick. A
 * null callback makes the click do nothing.
 */
package app.filter5

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost.PageNavBarView

/**
 * 导航栏左 / 右 icon 点击：
 * - 0 → 返回回调
 * - 其余 → 搜索回调
 */
class PageNavBarClickListener(private val navBar: PageNavBarView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                navBar.onBackClick?.invoke()
            }
            1 -> {
                navBar.onSearchClick?.invoke()
            }
            else -> {
                navBar.onSearchClick?.invoke()
            }
        }
    }
}
