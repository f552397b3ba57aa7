/*
 * Hilt entry point installed in the activity component. EditNicknameActivity receives its injected
 * members through injectEditNicknameActivity.
 */
package app.profile;

import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditNicknameActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = EditNicknameActivity.class)
@GeneratedEntryPoint
public interface EditNicknameEntryPoint {
  void injectEditNicknameActivity(EditNicknameActivity editNicknameActivity);
}
