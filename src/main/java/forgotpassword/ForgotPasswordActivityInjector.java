/*
 * Hilt entry point installed in the activity component. The generated component implements
 * injectForgotPasswordActivity to populate that activity's injected fields, and OriginatingElement
 * links this interface to ForgotPasswordActivity.
 */
package forgotpassword;

import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.ForgotPasswordActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector interface for injecting {@link ForgotPasswordActivity}
 */
@OriginatingElement(
        topLevelClass = ForgotPasswordActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ForgotPasswordActivityInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
