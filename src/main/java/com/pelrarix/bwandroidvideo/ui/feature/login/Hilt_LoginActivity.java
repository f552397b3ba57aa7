/*
 * Injects a login activity built on BaseActivity through a Hilt activity component manager that is
 * created lazily and then reused. A listener from the constructor injects once a context is
 * available. onCreate links the manager's saved-state holder to the default view model creation
 * extras, and onDestroy clears it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.login;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LoginActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so that a manager built under the lock is seen fully built by threads that read it
     * without the lock.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_LoginActivity() {
        // The injected flag stops a repeated callback from injecting twice; the cast throws if the
        // component is not a LoginInjector.
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.di.login.LoginInjector) generatedComponent()).injectLoginActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second null check, made under the lock, keeps two racing
        // threads from building two managers.
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set only for a Hilt application; otherwise it stays null and onDestroy
        // skips clearing it.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
