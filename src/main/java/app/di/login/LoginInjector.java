/*
 * Hilt entry point installed in the activity component; through it, the activity-scoped generated
 * code injects dependencies into a LoginActivity.
 */
package app.di.login;

import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
        topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
public interface LoginInjector {
   void injectLoginActivity(LoginActivity unsafeCast);
}
