/*
 * Adds Hilt injection to a recommend fragment built on BaseFragment, casting its component to
 * TellaToRecommendEntryPoint for the inject call. A lazily built FragmentComponentManager supplies
 * that component and the view-model factory. getContext and the layout inflater hand out wrappers
 * bound to this fragment. An attach check stops the fragment from moving between activities.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend;

import app.tellato.TellaToRecommendEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for TellaToRecommendFragment. It injects through TellaToRecommendEntryPoint once, on
 * the first attach, and keeps one context wrapper for the whole fragment life.
 */
public abstract class Hilt_TellaToRecommendFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * False until the wrapper is first built; at that point it is read from the library flag for
     * the host context.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While the fragment is detached and the fix is on, null is returned. When the fix is off,
        // the earlier wrapper is still handed out.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Locking only while the field is null keeps later calls cheap, and the inner recheck
            // lets just one racing thread build the manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Needs a host context, since both values come from super.getContext(); each onAttach
            // calls this after super.onAttach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both overloads hold this block; the injected flag makes the first one to run do the
        // injection and the other skip it.
        if (!injected) {
            injected = true;
            ((TellaToRecommendEntryPoint) generatedComponent()).injectTellaToRecommendFragment(
                    (TellaToRecommendFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context that resolves to this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a reattach brings a different activity than the one
        // behind the kept wrapper, e.g. A first, then B.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((TellaToRecommendEntryPoint) generatedComponent()).injectTellaToRecommendFragment(
                    (TellaToRecommendFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
