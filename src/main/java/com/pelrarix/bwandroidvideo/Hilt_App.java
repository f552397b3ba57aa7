/*
 * Ties App to its singleton component. The component manager holds a supplier that builds
 * DaggerApp_HiltComponents_SingletonC around an ApplicationContextModule of this application.
 * generatedComponent() reaches that component through the manager, and hiltInternalInject casts it
 * to AppInjector to inject App.
 */
package com.pelrarix.bwandroidvideo;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of App: creates the singleton component on first use and injects App once, before
 * App.onCreate's own work runs.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set to true before the injection call, so any later call to hiltInternalInject does nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
              .build();
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * An override of onCreate that leaves out the super call leaves App's fields uninjected.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
  }
}
