/*
 * Gives a BaseActivity subclass field injection and a Hilt-aware ViewModel factory. Injection runs
 * from a context-available listener through the component of a per-activity
 * ActivityComponentManager, created lazily under componentManagerLock. The same manager supplies
 * the SavedStateHandleHolder, which onCreate sets up when the Application is a
 * GeneratedComponentManager and onDestroy clears.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event;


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

public abstract class Hilt_TaskEventActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TaskEventActivity() {
        // Checking and setting injected first means a repeated callback cannot inject twice, and
        // generatedComponent() must return a TaskEventComponent or the cast fails.
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((ui.taskevent.TaskEventComponent) generatedComponent()).injectTaskEventActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Two threads that both see null contend for the lock, and the one that enters second
        // finds the manager already set and returns it instead of making another.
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
        // Wraps the inherited factory so view models requested through the default provider can be
        // built with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // When the holder is invalid, it receives the activity's default creation extras
            // before any view model uses it.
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
