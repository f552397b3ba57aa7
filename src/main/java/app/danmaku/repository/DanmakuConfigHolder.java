package app.danmaku.repository;

import app.network.ServiceProviderFactory;

import app.util.keyed.VideoCacheUtils;

import javax.inject.Inject;

public final class DanmakuConfigHolder {
    /**
     * Built on first access, not when the holder is injected.
     */
    public final L9.o_2 lazyValue = VideoCacheUtils.createUnsafeLazy(new ServiceProviderFactory(20));

    @Inject
    public DanmakuConfigHolder() {
    }
}
