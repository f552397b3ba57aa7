/*
 * Runs one of two header actions for a ChannelPresenter, chosen by the kind fixed at construction.
 */
package app.home.channel;

import android.content.Context;

import app.audio.output.PlatformHelper;

import app.tellato.ChannelPresenter;


import kotlin.jvm.functions.Function0;

public final class HeaderActionFunction implements Function0 {
    public final int kind;
    public final ChannelPresenter owner;

    public HeaderActionFunction(ChannelPresenter channelPresenter, int i) {
        this.kind = i;
        this.owner = channelPresenter;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ChannelPresenter channelPresenter = this.owner;
        // Kind 0 opens search using the context from the presenter's provider. Every other kind,
        // including unknown values, forwards to the view model's follow-updates click.
        switch (this.kind) {
            case 0:
                // The contextProvider and scope fields are cast, so they must hold a
                // ChannelLazyProvider and a ChannelViewModel, or a ClassCastException is thrown.
                Context context = (Context) ((ChannelLazyProvider) channelPresenter.contextProvider).invoke();
                context.startActivity(PlatformHelper.createSearchIntent(context));
                return unit;
            default:
                ((ChannelViewModel) channelPresenter.scope).onFollowUpdatesClick();
                return unit;
        }
    }
}
