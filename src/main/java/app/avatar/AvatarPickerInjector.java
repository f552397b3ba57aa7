/*
 * Hilt entry point installed in the activity component for AvatarPickerActivity. The generated
 * component implements injectAvatarPickerActivity to fill that activity's injected fields.
 */
package app.avatar;

import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = AvatarPickerActivity.class)
public interface AvatarPickerInjector {
    void injectAvatarPickerActivity(AvatarPickerActivity avatarPickerActivity);
}
