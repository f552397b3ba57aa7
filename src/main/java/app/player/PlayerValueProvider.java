/*
 * Function0 that maps a variant number to one of seventeen static BWVideoDetailPlayer calls and
 * returns that call's result. This lets one class serve as many no-argument callbacks bound to the
 * same player.
 */
package app.player;

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer;

import kotlin.jvm.functions.Function0;

public final class PlayerValueProvider implements Function0
{
    public final BWVideoDetailPlayer player;
    public final int variant;

    public PlayerValueProvider(BWVideoDetailPlayer player, int variant)
    {
        this.variant = variant;
        this.player = player;
    }

    @Override
    public final Object invoke()
    {
        Object value;
        // The variant is fixed when the object is built. Variants 0 to 15 map one to one, and any
        // other value, not only 16, creates the gesture controller.
        switch (this.variant) {
            case 0: {

                // Every result goes through an Object, so a primitive result would come back boxed
                // and callers must cast it.
                value = BWVideoDetailPlayer.rootViewHeight(this.player);
                break;
            }
            case 1: {
                value = BWVideoDetailPlayer.controlModeOf(this.player);
                break;
            }
            case 2: {
                value = BWVideoDetailPlayer.retryFromErrorOverlay(this.player);
                break;
            }
            case 3: {
                value = BWVideoDetailPlayer.notifyCallbackSecondaryFromError(this.player);
                break;
            }
            case 4: {
                value = BWVideoDetailPlayer.notifyCallbackPrimaryFromError(this.player);
                break;
            }
            case 5: {
                value = BWVideoDetailPlayer.retryPlaybackOrStart(this.player);
                break;
            }
            case 6: {
                value = BWVideoDetailPlayer.notifyCallbackSecondary(this.player);
                break;
            }
            case 7: {
                // Variant 7 and variants 11 to 16 call create methods on every invoke. Whether an
                // instance is reused is left to those methods, not to this class.
                value = BWVideoDetailPlayer.createTextPopup(this.player);
                break;
            }
            case 8: {
                value = BWVideoDetailPlayer.notifyCallbackPrimary(this.player);
                break;
            }
            case 9: {
                value = BWVideoDetailPlayer.playerCallbacksOf(this.player);
                break;
            }
            case 10: {
                value = BWVideoDetailPlayer.startIconClick(this.player);
                break;
            }
            case 11: {
                value = BWVideoDetailPlayer.createProgressTheme(this.player);
                break;
            }
            case 12: {
                value = BWVideoDetailPlayer.createNetSpeedTicker(this.player);
                break;
            }
            case 13: {
                value = BWVideoDetailPlayer.createResolutionLabel(this.player);
                break;
            }
            case 14: {
                value = BWVideoDetailPlayer.createFullscreenChrome(this.player);
                break;
            }
            case 15: {
                value = BWVideoDetailPlayer.createControlsRenderer(this.player);
                break;
            }
            default: {
                value = BWVideoDetailPlayer.createGestureController(this.player);
                break;
            }
        }
        return value;
    }
}
