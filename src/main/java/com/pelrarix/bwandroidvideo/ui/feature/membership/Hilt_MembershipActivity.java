/*
 * Injects a membership activity built on BaseActivity through a Hilt activity component manager
 * that is created on first use. The constructor's listener runs injection once a context is
 * available. onCreate then hands the manager's saved-state holder the default view model creation
 * extras, and onDestroy releases the holder.
 */
package com.pelrarix.bwandroidvideo.ui.feature.membership;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MembershipActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Read outside the lock, so volatile makes a manager created by another thread visible only
     * once it is fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_MembershipActivity() {
        // The injected flag makes injection run at most once even if the callback fires again; a
        // component that is not a MembershipEntryPoint makes the cast throw.
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.membership2.MembershipEntryPoint) generatedComponent()).injectMembershipActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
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
        // Hilt's factory gets the framework default from super as the delegate for view models it
        // does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
