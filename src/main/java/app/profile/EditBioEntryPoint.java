/*
 * Hilt entry point installed in the activity component. EditBioActivity receives its injected
 * members through injectEditBioActivity.
 */
package app.profile;

import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditBioActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = EditBioActivity.class)
@GeneratedEntryPoint
public interface EditBioEntryPoint {
  void injectEditBioActivity(EditBioActivity editBioActivity);
}
