/*
 * Injects a BaseActivity subclass and ties its view models and saved state to one
 * ActivityComponentManager. The manager is built on first use with double-checked locking.
 * generatedComponent() reads its component for the one-time injection in the constructor's
 * listener, and onCreate and onDestroy fetch and clear the manager's SavedStateHandleHolder around
 * the activity's life.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history;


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

public abstract class Hilt_TaskHistoryActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TaskHistoryActivity() {
        // The injected flag lets at most one call inject, through TaskHistoryComponent, however
        // many callbacks arrive.
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((taskcenter.history.ui.TaskHistoryComponent) generatedComponent()).injectTaskHistoryActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    @Override
    public final ActivityComponentManager componentManager() {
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
        // Without a GeneratedComponentManager application no holder is fetched, which leaves the
        // field null for onDestroy's check.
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
        // The null check covers the case where onCreate fetched no holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Set by its initializer before the constructor body runs, so the listener always sees false
     * on its first call.
     */
    public boolean injected = false;

}
