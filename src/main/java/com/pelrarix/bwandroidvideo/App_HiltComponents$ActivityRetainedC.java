package com.pelrarix.bwandroidvideo;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

/** Hilt 的 ActivityRetained 级组件。 */
@ActivityRetainedScoped
public abstract class App_HiltComponents$ActivityRetainedC
    implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {

}
