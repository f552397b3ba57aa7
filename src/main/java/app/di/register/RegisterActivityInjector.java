/*
 * Hilt entry point installed in the activity component. The generated component implements
 * injectRegisterActivity to fill the activity's injected members.
 */
package app.di.register;

import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = RegisterActivity.class
)
@GeneratedEntryPoint
public interface RegisterActivityInjector {

   void injectRegisterActivity(RegisterActivity activity);
}
