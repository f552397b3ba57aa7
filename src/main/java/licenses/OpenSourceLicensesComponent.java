/*
 * OpenSourceLicensesActivity's generated Hilt base casts its component to this interface and calls
 * the one method below, so the activity's @Inject fields get their values.
 */
package licenses;

import com.pelrarix.bwandroidvideo.ui.feature.settings.licenses.OpenSourceLicensesActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for injecting OpenSourceLicensesActivity; the activity component implements it.
 */
@OriginatingElement(
    topLevelClass = OpenSourceLicensesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OpenSourceLicensesComponent {
  void injectOpenSourceLicensesActivity(OpenSourceLicensesActivity activity);
}
