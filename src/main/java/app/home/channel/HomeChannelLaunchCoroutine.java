/*
 * A coroutine body that, once started in a scope, launches three child coroutines in that scope to
 * load a ChannelViewModel's header, banner and feed, then returns without waiting for them. create
 * makes a fresh copy bound to the scope it is given. invoke builds one through create and runs its
 * body straight away, and invokeSuspend does the launching.
 */
package app.home.channel;

import app.network.client.VideoUtilsKt;

import kotlin.jvm.functions.Function2;

public final class HomeChannelLaunchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ChannelViewModel viewModel;

    public HomeChannelLaunchCoroutine(ChannelViewModel homeChannelPresenter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeChannelPresenter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        HomeChannelLaunchCoroutine homeChannelLaunchCoroutine = new HomeChannelLaunchCoroutine(this.viewModel, continuation);
        // The scope has to be saved here because invokeSuspend reads it to launch the children.
        homeChannelLaunchCoroutine.scope = obj;
        return homeChannelLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeChannelLaunchCoroutine homeChannelLaunchCoroutine = (HomeChannelLaunchCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends and always finishes with Unit, so invoke can return Unit right
        // after running it.
        homeChannelLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        ChannelViewModel homeChannelPresenter = this.viewModel;
        // Header, banner and feed are loaded in parallel
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadChannelHeader(homeChannelPresenter).invoke(continuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadChannelBanner(homeChannelPresenter).invoke(continuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadChannelFeed(homeChannelPresenter).invoke(continuation));
        // Each launch adds an empty context and uses the default start, so the children inherit
        // the scope's context, begin at once, and are cancelled with the scope rather than with
        // this body.
        return kotlin.Unit.INSTANCE;
    }
}
