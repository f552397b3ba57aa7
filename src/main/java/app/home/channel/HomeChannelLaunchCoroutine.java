package app.home.channel;

import app.network.client.VideoUtilsKt;

import kotlin.jvm.functions.Function2;

/**
 * Starts the header, banner and feed loads; create binds the scope that arrives as the first
 * invoke argument.
 */
public final class HomeChannelLaunchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object scope;
    public final ChannelViewModel viewModel;

    public HomeChannelLaunchCoroutine(ChannelViewModel homeChannelPresenter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeChannelPresenter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        HomeChannelLaunchCoroutine homeChannelLaunchCoroutine = new HomeChannelLaunchCoroutine(this.viewModel, continuation);
        homeChannelLaunchCoroutine.scope = obj;
        return homeChannelLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped and Unit returned, which holds only while the
        // body never suspends.
        HomeChannelLaunchCoroutine homeChannelLaunchCoroutine = (HomeChannelLaunchCoroutine) create((qb.A_2) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        homeChannelLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unused here, because the body only starts child jobs and returns without suspending.
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        qb.A_2 coroutineScope = (qb.A_2) this.scope;
        ChannelViewModel homeChannelPresenter = this.viewModel;
        // Header, banner and feed are loaded in parallel
        qb.C_2.w(coroutineScope, null, null, new LoadChannelHeader(homeChannelPresenter, null), 3);
        qb.C_2.w(coroutineScope, null, null, new LoadChannelBanner(homeChannelPresenter, null), 3);
        qb.C_2.w(coroutineScope, null, null, new LoadChannelFeed(homeChannelPresenter, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
