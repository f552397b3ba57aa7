package app.account;

import com.pelrarix.bwandroidvideo.ui.feature.settings.account.AccountInfoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectAccountInfoActivity fills the activity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = AccountInfoActivity.class)
public interface AccountInfoComponent {
    void injectAccountInfoActivity(AccountInfoActivity accountInfoActivity);
}
