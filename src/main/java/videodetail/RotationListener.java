/*
 * Turns device tilt readings into fullscreen changes on a FullscreenController, acting only while
 * system auto-rotate is on and the uptime clock has reached lastOrientationChangeTime. Tilting
 * near landscape clears the manual lock and, unless the controller is already fullscreen or
 * autoRotateEnabled is set, locks the orientation. Tilting near portrait clears autoRotateEnabled
 * and leaves fullscreen unless the manual lock or the player's gesture lock holds.
 */
package videodetail;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.OrientationEventListener;

public final class RotationListener extends OrientationEventListener {
    public final FullscreenController controller;

    public RotationListener(FullscreenController fullscreenController, Activity activity) {
        super(activity);
        this.controller = fullscreenController;
    }

    @Override
    public final void onOrientationChanged(int degrees) {
        boolean nearPortrait;
        boolean nearLandscape;
        int orientation = 0;
        // -1 is the listener's unknown-orientation value, reported when the device lies near flat.
        if (degrees == -1) {
            return;
        }
        FullscreenController fullscreenController = this.controller;
        // Readings that arrive before lastOrientationChangeTime on the uptime clock are dropped.
        if (SystemClock.uptimeMillis() < fullscreenController.lastOrientationChangeTime) {
            return;
        }
        ContentResolver contentResolver = fullscreenController.activity.getContentResolver();
        if (Settings.System.getInt(contentResolver, "accelerometer_rotation", 0) == 1) {
            // The portrait band wraps around zero (0 to 30 and 330 to 359), and the landscape
            // bands are 60 to 120 and 240 to 300. Angles in the gaps, such as 45, match neither
            // band and change nothing.
            if (degrees >= 0 && degrees < 31) {
                nearPortrait = true;
            } else {
                nearPortrait = degrees >= 330;
            }
            if (60 <= degrees && degrees < 121) {
                nearLandscape = true;
            } else {
                nearLandscape = 240 <= degrees && degrees < 301;
            }
            if (nearLandscape) {
                fullscreenController.manualOrientationLock = false;
                if (fullscreenController.isFullscreen || fullscreenController.autoRotateEnabled) {
                    return;
                }
                // Around 90 degrees: reverse landscape; around 270 degrees: landscape.
                if (60 <= degrees && degrees < 121) {
                    orientation = 8;
                } else if (!(240 <= degrees && degrees < 301)) {
                    orientation = 6;
                }
                fullscreenController.lockOrientation(orientation, true);
                return;
            }
            if (nearPortrait) {
                fullscreenController.autoRotateEnabled = false;
                if (fullscreenController.isFullscreen && !fullscreenController.manualOrientationLock && !fullscreenController.player.isGestureLocked()) {
                    fullscreenController.exitFullscreen(false, false);
                }
            }
        }
    }
}
