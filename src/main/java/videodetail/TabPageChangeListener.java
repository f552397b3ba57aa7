/*
 * Keeps the detail tab header and pages in step with ViewPager2 page selection. On each selection
 * it highlights the header tab and detaches the page that was current, pausing it if
 * clearOnRelease is set. It then stores the new index in currentIndex and acts on the new tab's
 * key: a discussion tab loads its first comment page, and a custom tab is built on its first visit
 * and resumed on later visits.
 */
package videodetail;

import androidx.viewpager2.widget.ViewPager2;

import app.detail.binding.DiscussionView;
import app.detail2.DetailTabPage;
import app.videodetail.comment.VideoCommentsPresenter;
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabKey;

import java.util.List;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DetailTabsController host;

    public TabPageChangeListener(DetailTabsController detailTabsController) {
        this.host = detailTabsController;
    }

    @Override
    public final void onPageSelected(int position) {
        DetailTabsController detailTabsController = this.host;
        detailTabsController.header.selectTab(position, false);
        int previousIndex = detailTabsController.currentIndex;
        // Reselecting the current index skips detaching, because the same page stays shown.
        // getOrNull returns null for an out-of-range index, so a stale index only skips this step.
        if (position != previousIndex) {
            DetailTabEntry detailTabEntry = (DetailTabEntry) kotlin.collections.CollectionsKt.getOrNull((List) detailTabsController.tabItems, previousIndex);
            if (detailTabEntry != null) {
                DetailTabPage detailTabPage2 = detailTabEntry.controller;
                if (detailTabPage2 != null && detailTabPage2.attached) {
                    detailTabPage2.attached = false;
                    if (detailTabPage2.clearOnRelease) {
                        detailTabPage2.pause();
                    }
                }
            }
        }
        detailTabsController.currentIndex = position;
        DetailTabEntry detailTabEntry2 = (DetailTabEntry) kotlin.collections.CollectionsKt.getOrNull((List) detailTabsController.tabItems, position);
        if (detailTabEntry2 == null) {
            return;
        }
        DetailTabKey key = detailTabEntry2.tab.getKey();
        switch (key) {
            case DETAIL:
                break;
            case DISCUSSION: {
                DiscussionView discussionView = detailTabsController.discussionView;
                if (discussionView != null) {
                    VideoCommentsPresenter videoCommentsPresenter = discussionView.presenter;
                    if (videoCommentsPresenter != null) {
                        videoCommentsPresenter.loadFirstPageIfNeeded();
                    }
                }
                break;
            }
            case CUSTOM: {
                DetailTabPage detailTabPage = detailTabEntry2.controller;
                // A released page is left alone. The first visit sets clearOnRelease, then
                // creates, attaches and loads the page; later visits resume it only when loadable
                // is set.
                if (detailTabPage != null && !detailTabPage.released) {
                    detailTabPage.attached = true;
                    if (!detailTabPage.clearOnRelease) {
                        detailTabPage.clearOnRelease = true;
                        detailTabPage.createView();
                        detailTabPage.attach();
                        detailTabPage.loadContent();
                        break;
                    }
                    if (detailTabPage.loadable) {
                        detailTabPage.resume();
                    }
                }
                break;
            }
            // Every DetailTabKey constant listed here has a case, so this throws only for a
            // constant that has none.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
