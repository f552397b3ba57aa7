/*
 * The contract for a home channel screen: it reports follow state, header visibility and current
 * position. It also accepts a click handler, header alpha, channel, banner and section data, the
 * selected tab, the loading flag, scroll-to-top, reload and refresh calls.
 */
package app.home.channel;

import kotlin.jvm.functions.Function3;

import app.home.HomeFragmentCallback;

import app.tellato.ActionRunner;

public interface HomeChannelView {
    Boolean isFollowing();

    boolean isHeaderVisible();

    void setClickHandler(Function3<Integer, Integer, Boolean, kotlin.Unit> handler);

    void setHeaderAlpha(float alpha);

    void bindChannel(ActionRunner channel);

    void showBanner(HomeFragmentCallback banner);

    void setSelectedTab(int tab);

    void showSection(HomeFragmentCallback section);

    int getCurrentPosition();

    void setLoading(boolean loading);

    void scrollToTop();

    void reload();

    void refresh();
}
