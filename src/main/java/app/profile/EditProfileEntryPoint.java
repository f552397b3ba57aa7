/*
 * Hilt entry point installed in the activity component. EditProfileActivity receives its injected
 * members through injectEditProfileActivity.
 */
package app.profile;

import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = EditProfileActivity.class)
@GeneratedEntryPoint
public interface EditProfileEntryPoint {
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
