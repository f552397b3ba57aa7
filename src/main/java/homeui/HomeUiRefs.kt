package homeui

import android.view.View

/**
 * The views of a channel page that its controller drives: the page root, the blurred backdrop and
 * its cover, the container for a single page, the tab pager, the nav bar and the loading footer.
 * Callers cast each one to the type the page layout gives it.
 */
class HomeUiRefs(
    val root: View,
    val backdropFrame: View,
    val singleContainer: View,
    val pager: View,
    val blurFrame: View,
    val navBar: View,
    val footer: View,
)
