package settingsweb;

import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for injecting SettingsWebPageActivity; the activity component implements it.
 */
@OriginatingElement(
    topLevelClass = SettingsWebPageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsWebPageComponent {
  void injectSettingsWebPageActivity(SettingsWebPageActivity activity);
}
