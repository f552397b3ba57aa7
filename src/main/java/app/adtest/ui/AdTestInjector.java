package app.adtest.ui;

import com.pelrarix.bwandroidvideo.ui.feature.settings.adtest.AdTestActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects {@link AdTestActivity} from the activity component.
 */
@OriginatingElement(topLevelClass = AdTestActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AdTestInjector {
    /**
     * Installed in ActivityComponent, so the activity receives bindings available at activity
     * scope.
     */
    void injectAdTestActivity(AdTestActivity adTestActivity);
}
