/*
 * Injects a BaseActivity subclass once its context is available, using the component from a lazily
 * built, lock-guarded ActivityComponentManager. The same manager backs the default ViewModel
 * factory. When the Application is a GeneratedComponentManager, it also hands onCreate a
 * SavedStateHandleHolder that onDestroy clears.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter;


import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TaskCenterActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TaskCenterActivity() {
        // The injected flag keeps injection to one call per instance, and the cast requires the
        // component to implement TaskCenterComponent.
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.taskcenter.ui.TaskCenterComponent) generatedComponent()).injectTaskCenterActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // The re-check inside the lock stops a second thread that also saw null from building
        // another manager, and volatile makes the published instance fully visible to readers
        // outside the lock.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        // Otherwise the holder stays null, which is why onDestroy checks it before clearing.
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Field initializers run before the constructor body, so this is false before the listener is
     * registered.
     */
    public boolean injected = false;

}
