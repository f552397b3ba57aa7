/*
 * Makes a BaseActivity subclass injectable: the constructor's listener injects it once through
 * generatedComponent(), which delegates to an ActivityComponentManager built lazily with
 * double-checked locking on componentManagerLock. That manager also feeds the default ViewModel
 * factory. When the Application is a GeneratedComponentManager, it supplies the
 * SavedStateHandleHolder set up in onCreate and cleared in onDestroy.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall;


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

public abstract class Hilt_TaskMallActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TaskMallActivity() {
        // Injection goes through TaskMallEntryPoint, so the component must implement it. Because
        // injected is set before injecting, a second callback does nothing.
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.taskcenter2.TaskMallEntryPoint) generatedComponent()).injectTaskMallActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Reading the volatile field outside the lock keeps later calls lock-free, and the inner
        // re-check keeps a thread that waited on the lock from replacing the manager.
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
        // Combines this activity with the inherited factory so default view model creation can
        // draw on injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        // Otherwise savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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

    public boolean injected = false;

}
