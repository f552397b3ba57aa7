/*
 * Adds Hilt injection to a custom tab host fragment that extends Fragment directly, injecting it
 * through CustomTabHostFragmentComponent. The first onAttach overload to run builds a context
 * wrapper and performs the single injection. The other overload then finds the wrapper and the
 * flag already set. A FragmentComponentManager, created once under a lock, supplies the component,
 * and the wrappers handed out by getContext and the inflater route lookups to it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.tabhost.host;

import app.tabhost.CustomTabHostFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CustomTabHostFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first need and, in this class, never replaced, so each later getContext that
     * returns a context returns this same object.
     */
    public ContextWrapper contextWrapper;

    /**
     * Stays false until the wrapper exists, so a fragment that has never attached reports a null
     * context.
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
        // With the fix disabled, a detached fragment still returns its earlier wrapper instead of
        // null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The field is checked twice, outside and inside the lock, so at most one manager is built
        // even under concurrent calls.
        if (componentManager == null) {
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
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory handles its own view models and passes others to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CustomTabHostFragmentComponent) generatedComponent()).injectCustomTabHostFragment(
                    (CustomTabHostFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the base inflater's settings but gives inflated views a context tied to
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity than the wrapper's, e.g. A then B, throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CustomTabHostFragmentComponent) generatedComponent()).injectCustomTabHostFragment(
                    (CustomTabHostFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
