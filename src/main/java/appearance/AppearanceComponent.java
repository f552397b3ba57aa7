package appearance;

import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectAppearanceActivity fills the activity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = AppearanceActivity.class)
public interface AppearanceComponent {
    void injectAppearanceActivity(AppearanceActivity appearanceActivity);
}
