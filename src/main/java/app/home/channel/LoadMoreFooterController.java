/*
 * Tracks the overlay views placed over a channel list (a load-more footer, a loading or error view
 * and a fading view) and tears them down. clearOverlays detaches the loading view, fades out the
 * fade view and then calls removeFooter, which hides the footer before detaching it. Each step
 * nulls its field, so repeating the call does nothing for views already handled.
 */
package app.home.channel;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.common.state.HiddenState;

import app.about.DeferredActionRunnable;

import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class LoadMoreFooterController {
    public View fadeView;
    public LoadMoreFooterView footerView;
    public HomeChannelErrorView loadingView;
    public int lastState;
    public final FrameLayout container;
    public final ChannelLazyProvider stateFlow;
    public final boolean showFooter;
    /** The top window inset the list is laid out under; the screen sets it when insets change. */
    public int topInset;
    /** The pull-to-refresh header above the list, if the screen has one. */
    public CapsuleRefreshHeaderView refreshHeader;

    public LoadMoreFooterController(FrameLayout frameLayout, ChannelLazyProvider channelLazyProvider, boolean z) {
        this.container = frameLayout;
        this.stateFlow = channelLazyProvider;
        this.showFooter = z;
    }

    public final void removeFooter() {
        // Works on a local copy so the field can be cleared afterwards. A footer with no ViewGroup
        // parent is only hidden, not detached, yet the field is still nulled.
        LoadMoreFooterView loadMoreFooterView = this.footerView;
        if (loadMoreFooterView != null) {
            loadMoreFooterView.showState(HiddenState.INSTANCE);
            ViewParent parent = loadMoreFooterView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(loadMoreFooterView);
            }
        }
        this.footerView = null;
    }

    public final void clearOverlays() {
        // Removal is skipped when the view has no ViewGroup parent, but the field is cleared
        // either way.
        View view = this.loadingView;
        if (view != null) {
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        this.loadingView = null;
        View view2 = this.fadeView;
        if (view2 != null) {
            // Cancelling first stops any running animation, so the 250 ms fade to alpha 0 starts
            // from the current alpha. The end action runs only once the fade completes.
            view2.animate().cancel();
            view2.animate().alpha(0.0f).setDuration(250L).withEndAction(new DeferredActionRunnable(view2, 21)).start();
        }
        // The field is cleared straight away, before the fade ends, so a second call will not
        // animate the same view again.
        this.fadeView = null;
        removeFooter();
    }
}
