package ads.loader;

import com.anythink.splashad.api.ATSplashAd;

import android.widget.FrameLayout;

import com.pelrarix.bwandroidvideo.MainActivity;

import video.player.holder.PlayerHolder;

/**
 * 包装广告回调监听器
 *
 * - onLoadFailed：无填充时在 AdPresenter 的作用域中启动 ShowAdWithTimeoutTask，其余失败直接转发
 * - 其他回调转发给 PlayerHolder
 */
public final class AdListenerWrapper implements AdEventListener {
    public final long timeoutMillis;
    public final AdPresenter adManager;
    public final AdPlacement request;
    public final AdEventListener listener;
    public final PlayerHolder playerHolder;
    public final String adId;
    public final MainActivity activity;
    public final FrameLayout container;
    public final PlayerHolder holder;

    public AdListenerWrapper(PlayerHolder playerHolder, AdPresenter adPresenter, AdPlacement reward, String str, MainActivity mainActivity, FrameLayout frameLayout, AdEventListener adEventListener, long j) {
        this.playerHolder = playerHolder;
        this.adManager = adPresenter;
        this.request = reward;
        this.adId = str;
        this.activity = mainActivity;
        this.container = frameLayout;
        this.listener = adEventListener;
        this.timeoutMillis = j;
        // playerHolder and holder refer to the same object; both are set from the one constructor
        // argument.
        this.holder = playerHolder;
    }

    @Override
    public final void onLoaded(ATSplashAd container1) {
        ((AdEventListener) this.holder.owner).onLoaded(container1);
    }

    @Override
    public final void onLoadFailed(AdFailReason appAdType, AdError2 exception) {
        AdFailReason noFill = AdFailReason.NO_FILL;
        PlayerHolder playerHolder = this.playerHolder;
        // Identity check: only NO_FILL starts the timed fallback task in the presenter's scope,
        // passing every captured value plus the failure.
        if (appAdType == noFill) {
            AdPresenter adPresenter = this.adManager;
            MainActivity mainActivity = this.activity;
            FrameLayout frameLayout = this.container;
            AdEventListener adEventListener = this.listener;
            AdPlacement reward = this.request;
            String str = this.adId;
            long j = this.timeoutMillis;
            kotlinx.coroutines.BuildersKt.launch(adPresenter.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ShowAdWithTimeoutTask(adPresenter, reward, str, mainActivity, frameLayout, adEventListener, playerHolder, appAdType, exception, j).run(continuation));
            // Returning here means a no-fill failure is not forwarded to the owner.
            return;
        }
        ((AdEventListener) playerHolder.owner).onLoadFailed(appAdType, exception);
    }

    @Override
    public final void onStatusChanged(PlayerHolder appAdStatus, boolean isVerified) {
        this.holder.onStatusChanged(appAdStatus, isVerified);
    }

    @Override
    public final void onShow() {
        this.holder.onShow();
    }

    @Override
    public final void onClick() {
        this.holder.onClick();
    }
}
