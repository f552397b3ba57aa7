package app.home2

import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.HomeSection

/**
 * The pages of the home channel pager: the channels last shown, the pages built from them with the
 * extra sections [factory] gives for a channel id (com.bumptech.glide.e_2.a), and the pages'
 * stable item ids.
 */
internal class ChannelPageState(val factory: (String) -> List<HomeSection>?) {
    var channels: List<Channel> = emptyList()

    var pages: List<ChannelPageDescriptor> = emptyList()
        private set

    var ids: Set<Long> = emptySet()
        private set

    fun setPages(pages: List<ChannelPageDescriptor>) {
        this.pages = pages
        ids = pages.mapTo(HashSet()) { it.keyHash }
    }
}
