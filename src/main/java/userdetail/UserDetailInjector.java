/*
 * Hilt entry point installed in the activity component for UserDetailActivity. The generated
 * component implements injectUserDetailActivity to fill that activity's injected fields.
 */
package userdetail;

import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = UserDetailActivity.class)
public interface UserDetailInjector {
    void injectUserDetailActivity(UserDetailActivity userDetailActivity);
}
