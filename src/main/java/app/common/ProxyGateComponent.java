package app.common;

import com.pelrarix.bwandroidvideo.ui.common.proxygate.ProxyGateActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for injecting ProxyGateActivity; the activity component implements it.
 */
@OriginatingElement(
    topLevelClass = ProxyGateActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProxyGateComponent {
  void injectProxyGateActivity(ProxyGateActivity activity);
}
