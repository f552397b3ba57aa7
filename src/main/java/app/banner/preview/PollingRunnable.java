/*
 * Polls the controller's host-quiet check on the controller's main handler and refreshes preview
 * playback only when that check is true. Mode 0 posts itself again after 500 ms while
 * playRequested is true, even on a round where the host was busy. Any other mode runs the check
 * once and stops.
 */
package app.banner.preview;

/**
 * 宿主空闲时刷新播放；mode 0 在 playRequested 为真时每 500ms 重复一次
 */
public final class PollingRunnable implements Runnable {
    public final int mode;
    public final BannerPreviewController owner;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BannerPreviewController bannerPreviewController = this.owner;
                // isHostQuiet returns a function that is invoked on every run, so the answer is
                // always current.
                if (((Boolean) bannerPreviewController.isHostQuiet().invoke()).booleanValue()) {
                    bannerPreviewController.updatePlayback();
                }
                // Checked after any playback update, so if playRequested is false by then, no
                // further run is posted and the loop ends.
                if (bannerPreviewController.getPlayRequested()) {
                    bannerPreviewController.getMainHandler().postDelayed(this, 500L);
                    return;
                }
                return;
            // Every mode other than 0 ends up here: a single check with no rescheduling.
            default:
                BannerPreviewController bannerPreviewController2 = this.owner;
                if (((Boolean) bannerPreviewController2.isHostQuiet().invoke()).booleanValue()) {
                    bannerPreviewController2.updatePlayback();
                    return;
                }
                return;
        }
    }

    public PollingRunnable(BannerPreviewController bannerPreviewController, int i) {
        this.mode = i;
        this.owner = bannerPreviewController;
    }
}
