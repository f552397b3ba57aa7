package app.sharepost;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Holds an activity together with an activity result launcher that is assigned later.
 */
public final class ActivityLauncherHolder {
    public final ComponentActivity activity;
    /**
     * Null until a launcher is assigned after construction; check before launching.
     */
    public ActivityResultLauncher launcher;

    public ActivityLauncherHolder(ComponentActivity activity) {
        this.activity = activity;
    }
}
