/*
 * Holds a single lazily built value, created from a ServiceProviderFactory, and is supplied by
 * injection through its empty constructor.
 */
package app.danmaku.repository;

import app.network.ServiceProviderFactory;

import app.util.keyed.UnsafeLazyKt;

import javax.inject.Inject;

public final class DanmakuConfigHolder {
    public final kotlin.Lazy lazyValue = UnsafeLazyKt.createUnsafeLazy(new ServiceProviderFactory(20));

    @Inject
    public DanmakuConfigHolder() {
    }
}
