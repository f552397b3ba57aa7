/*
 * One adapter that plays several roles, picked by kind: a Glide transcoder that compresses bitmaps
 * into bytes, ad listeners for a banner (kind 3), an ad host (kind 4) and a player ad (the default
 * branch), and a holder for a list of playback options. In the ad callbacks, id is the generation
 * or version the adapter was created for. Each callback compares it with the controller's current
 * value, so events from a superseded load are ignored. target holds the controller, the compress
 * format, a Glide key or the option list, and each method casts it to the type its role needs.
 */
package app.tellato;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ads.AdHostController;
import ads.AdSlotState;
import ads.AdSlotStateV2;
import ads.BannerController;
import ads.ShowTimeoutTask;
import ads.loader.AdError2;
import ads.loader.BannerAdListener;
import ads.loader.RewardAdListener;
import adfeed.AdFeedData;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;
import app.videodetail.ads.PlayerAdController;
import app.callback.PlaybackOption;

public final class MultiCallbackAdapter implements ResourceTranscoder, RewardAdListener, BannerAdListener {
    /**
     * Holds one of the following: the ad generation or version to match, the compress quality (100
     * for kind 2), -1 for kind 6, or the int paired with a Key for kind 5.
     */
    public int id;
    public Object target;
    /**
     * Fixed at construction and read by every switch. The two three-argument constructors store
     * the same fields and differ only in argument order.
     */
    public final int kind;

    public MultiCallbackAdapter(int i, Object obj, int i2) {
        this.kind = i2;
        this.id = i;
        this.target = obj;
    }

    private final void destroyInternal() {
    }

    private final void detachInternal() {
    }

    private final void releaseInternal() {
    }

    private final void resumeInternal() {
    }

    private final void pauseInternal() {
    }

    @Override
    public void onError(AdError2 adError2) {
        // A banner or ad host records a failure that carries the error's code and message, and the
        // ad host also appends raw. Any other kind hides the player ad. Example: banner generation
        // 7 with adapter id 6 changes nothing.
        switch (this.kind) {
            case 3:
                BannerController bannerController = (BannerController) this.target;
                if (this.id == bannerController.generation) {
                    bannerController.markFailed("error " + adError2.getCode() + " " + adError2.getMessage());
                }
                break;
            case 4:
                AdHostController adHostController = (AdHostController) this.target;
                if (this.id == adHostController.version) {
                    AdHostController.markFailed(adHostController, "error " + adError2.getCode() + " " + adError2.getMessage() + " raw=" + adError2.getRaw());
                }
                break;
            default:
                PlayerAdController playerAdController = (PlayerAdController) this.target;
                if (this.id == playerAdController.generation) {
                    playerAdController.hideAd();
                }
                break;
        }
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Compresses the bitmap using target as the format and id as the quality, then wraps the
        // bytes in a Glide resource. This works only where target is a Bitmap.CompressFormat, as
        // kind 2 sets up.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat = (Bitmap.CompressFormat) this.target;
        int i = this.id;
        Bitmap bitmap = (Bitmap) resource.get();
        bitmap.compress(compressFormat, i, byteArrayOutputStream);
        // The source resource is recycled only after compress has written every byte into the
        // stream, so the returned array no longer depends on the bitmap.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    @Override
    public void onItemsLoaded(List list) {
        AdHostController adHostController = (AdHostController) this.target;
        // Returns early when a newer load has changed version or the slot is Released. There is no
        // kind check, so target must be an AdHostController.
        if (this.id != adHostController.version || adHostController.state == AdSlotStateV2.Released) {
            return;
        }
        // Only the first item's ad view is used. An empty list, a null first item or a null adView
        // marks the load failed with reason "loaded but empty".
        AdFeedData adFeedData = (AdFeedData) kotlin.collections.CollectionsKt.firstOrNull(list);
        View view = adFeedData != null ? adFeedData.adView : null;
        if (view == null) {
            AdHostController.markFailed(adHostController, "loaded but empty");
            return;
        }
        // With no host frame set, a loaded ad is not shown, and state, shownAtMillis and the log
        // stay as they were.
        FrameLayout frameLayout = adHostController.host;
        if (frameLayout != null) {
            // A view that still has a parent is detached first, because addView throws for a child
            // that already has one.
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
            frameLayout.removeAllViews();
            frameLayout.addView(view);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the host takes the ad view's height.
            // The top margin is applied only when the params support margins.
            layoutParams.height = -2;
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            if (marginLayoutParams != null) {
                marginLayoutParams.topMargin = adHostController.topMargin;
            }
            frameLayout.setLayoutParams(layoutParams);
            // 0 is View.VISIBLE. The state becomes Shown only after the view is in place and
            // visible.
            frameLayout.setVisibility(0);
            adHostController.state = AdSlotStateV2.Shown;
            // The shown time comes from invoking the controller's clock function, and its result
            // is read as a Number.
            adHostController.shownAtMillis = ((Number) adHostController.clock.invoke()).longValue();
            adHostController.logState();
        }
    }

    /**
     * Maps the target list of playback options to their titles, keeping their order, into a list
     * presized to the source's size. An empty source gives an empty list.
     */
    public ArrayList extractItemIds() {
        ArrayList arrayList = (ArrayList) this.target;
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((PlaybackOption) it.next()).getTitle());
        }
        return arrayList2;
    }

    @Override
    public void onLoaded() {
        // Only banner adapters react. The load must match the current generation, and the banner
        // must not be Released.
        switch (this.kind) {
            case 3:
                BannerController bannerController = (BannerController) this.target;
                int i = bannerController.generation;
                int i2 = this.id;
                if (i2 == i && bannerController.state != AdSlotState.Released) {
                    FrameLayout frameLayout = bannerController.host;
                    if (frameLayout != null) {
                        // A computed height of 0 or less fails the load. Otherwise the banner
                        // animates open to that height, tagged with this generation.
                        int iComputeHeight = BannerController.computeHeight(frameLayout);
                        if (iComputeHeight <= 0) {
                            bannerController.markFailed("loaded but width=0");
                            break;
                        } else {
                            bannerController.logState();
                            bannerController.animateTo(frameLayout, iComputeHeight, i2, () -> kotlin.Unit.INSTANCE);
                            // Any earlier show timeout is cancelled before a new ShowTimeoutTask
                            // is stored and posted for 3000 ms later. The new task differs from
                            // the ones onRendered and onShow post only in its last argument.
                            bannerController.cancelShowTimeout();
                            bannerController.showTimeoutTask = new ShowTimeoutTask(bannerController, i2, 1);
                            bannerController.handler.postDelayed(bannerController.showTimeoutTask, 3000L);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRendered() {
        switch (this.kind) {
            case 3:
                BannerController bannerController = (BannerController) this.target;
                int i = bannerController.generation;
                int i2 = this.id;
                // Banner only: for the current generation, it logs, refreshes the height and posts
                // a ShowTimeoutTask to the host's message queue, so the task runs after this
                // callback returns.
                if (i2 == i) {
                    bannerController.logState();
                    bannerController.refreshHeight(i2);
                    FrameLayout frameLayout = bannerController.host;
                    if (frameLayout != null) {
                        frameLayout.post(new ShowTimeoutTask(bannerController, i2, 0));
                    }
                }
                break;
        }
    }

    @Override
    public void onClick() {
        int i = this.kind;
    }

    @Override
    public void onClose() {
        // A close marks a banner or ad-host load failed with reason "close", but only for the
        // matching generation or version.
        switch (this.kind) {
            case 3:
                BannerController bannerController = (BannerController) this.target;
                if (this.id == bannerController.generation) {
                    bannerController.markFailed("close");
                }
                break;
            case 4:
                AdHostController adHostController = (AdHostController) this.target;
                if (this.id == adHostController.version) {
                    AdHostController.markFailed(adHostController, "close");
                }
                break;
            default:
                // Close, skip and error all hide the player ad, but only for the current
                // generation.
                PlayerAdController playerAdController = (PlayerAdController) this.target;
                if (this.id == playerAdController.generation) {
                    playerAdController.hideAd();
                }
                break;
        }
    }

    @Override
    public void onShow() {
        // On a show, the banner moves to Shown, stamps the time, cancels its timeout and
        // re-measures. The ad host only stamps the time and logs, since onItemsLoaded already set
        // it to Shown.
        switch (this.kind) {
            case 3:
                BannerController bannerController = (BannerController) this.target;
                int i = bannerController.generation;
                int i2 = this.id;
                if (i2 == i) {
                    bannerController.state = AdSlotState.Shown;
                    bannerController.shownAtMillis = ((Number) bannerController.clock.invoke()).longValue();
                    bannerController.cancelShowTimeout();
                    bannerController.logState();
                    bannerController.refreshHeight(i2);
                    FrameLayout frameLayout = bannerController.host;
                    if (frameLayout != null) {
                        frameLayout.post(new ShowTimeoutTask(bannerController, i2, 0));
                    }
                }
                break;
            case 4:
                AdHostController adHostController = (AdHostController) this.target;
                if (this.id == adHostController.version) {
                    adHostController.shownAtMillis = ((Number) adHostController.clock.invoke()).longValue();
                    adHostController.logState();
                }
                break;
            default:
                PlayerAdController playerAdController = (PlayerAdController) this.target;
                if (this.id == playerAdController.generation) {
                    // Removing hideRunnable from the player drops a pending post of it, so a shown
                    // player ad is not taken down by that earlier post.
                    playerAdController.player.removeCallbacks(playerAdController.hideRunnable);
                }
                break;
        }
    }

    @Override
    public void onSkip() {
        // A skip fails the banner load with reason "skip". The default branch hides the player ad
        // for the matching generation.
        switch (this.kind) {
            case 3:
                BannerController bannerController = (BannerController) this.target;
                if (this.id == bannerController.generation) {
                    bannerController.markFailed("skip");
                }
                break;
            default:
                PlayerAdController playerAdController = (PlayerAdController) this.target;
                if (this.id == playerAdController.generation) {
                    playerAdController.hideAd();
                }
                break;
        }
    }

    public MultiCallbackAdapter(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.id = i;
    }

    /**
     * Kind 5 pairs a Glide key with an int. checkNotNull throws on a null key before any field is
     * stored.
     */
    public MultiCallbackAdapter(Key keyEntry, int i) {
        this.kind = 5;
        Preconditions.checkNotNull(keyEntry);
        this.target = keyEntry;
        this.id = i;
    }

    /**
     * Fills defaults for kind 2 (JPEG at quality 100, for transcode) and kind 6 (an empty option
     * list with id -1). Other kinds leave target null and id 0.
     */
    public MultiCallbackAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 2:
                // Bitmap-to-bytes transcoding at full quality.
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                this.target = compressFormat;
                this.id = 100;
                break;
            case 6:
                this.target = new ArrayList();
                this.id = -1;
                break;
            default:
                break;
        }
    }
}
