/*
 * Declares a Hilt entry point, installed in the activity component, through which AboutActivity
 * gets its dependencies injected by calling injectAboutActivity.
 */
package app.about;

import com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = AboutActivity.class)
@GeneratedEntryPoint
public interface AboutActivityEntryPoint {
    void injectAboutActivity(AboutActivity aboutActivity);
}
