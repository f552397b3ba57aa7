package app.tellato.detail2;

import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component; the inject method fills TellaToDetailActivity's
 * injected members.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = TellaToDetailActivity.class)
@GeneratedEntryPoint
public interface TellaToDetailInjector
{
    void injectTellaToDetailActivity(TellaToDetailActivity activity);
}
