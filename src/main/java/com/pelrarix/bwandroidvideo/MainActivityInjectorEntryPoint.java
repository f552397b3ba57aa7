/*
 * Installed in the activity component, so Hilt_MainActivity.inject() can cast that component to
 * this interface and pass the activity itself to injectMainActivity.
 */
package com.pelrarix.bwandroidvideo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point through which Hilt_MainActivity injects the launcher screen. */
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityInjectorEntryPoint {
  void injectMainActivity(MainActivity mainActivity);
}
