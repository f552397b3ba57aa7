/*
 * Adds injection and saved-state support to a BaseActivity subclass. A context-available listener
 * injects the activity once through the component of an ActivityComponentManager that
 * componentManager() creates lazily under a lock. getDefaultViewModelProviderFactory routes view
 * model creation through the same activity, and onCreate prepares the manager's
 * SavedStateHandleHolder when the Application is a GeneratedComponentManager.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level;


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

public abstract class Hilt_TaskLevelActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TaskLevelActivity() {
        // The component is cast to TaskLevelEntryPoint, so it must implement that type, and the
        // flag stops any later callback from injecting again.
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.taskcenter.level.TaskLevelEntryPoint) generatedComponent()).injectTaskLevelActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Example: threads A and B both read null. A takes the lock and builds the manager, then B
        // re-checks inside the lock, sees it set and returns A's instance.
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
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets the activity's default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate found no GeneratedComponentManager application and left the field
        // null.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public boolean injected = false;

}
