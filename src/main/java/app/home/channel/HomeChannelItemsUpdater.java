/*
 * Pushes a new item list into the channel view model and, when a view is attached, shows that same
 * list on it.
 */
package app.home.channel;

import app.ui.presenter.BaseView;

import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelContract;

import java.util.ArrayList;

public final class HomeChannelItemsUpdater {
    public final ChannelViewModel viewModel;

    public HomeChannelItemsUpdater(ChannelViewModel homeChannelPresenter) {
        this.viewModel = homeChannelPresenter;
    }

    public final void applyItems(ArrayList arrayList) {
        ChannelViewModel homeChannelPresenter = this.viewModel;
        // The model is updated first, so the list is kept even when no view is attached. The view
        // then gets the same ArrayList instance.
        homeChannelPresenter.setItems(arrayList);
        HomeChannelContract.View homeChannelContract$View = (HomeChannelContract.View) ((BaseView) homeChannelPresenter.attachedView);
        if (homeChannelContract$View != null) {
            homeChannelContract$View.showItems(arrayList);
        }
    }
}
