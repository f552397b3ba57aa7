/*
 * Gives the activity-page channel fragment a Hilt fragment component and injects its members once
 * it is attached. The component manager is built lazily and shared by generatedComponent and both
 * onAttach overloads. getContext and onGetLayoutInflater hand out contexts wrapped by
 * FragmentComponentManager, so views and lookups made through them reach the fragment's component.
 * Each onAttach builds the context wrapper before injecting, and the injected flag keeps injection
 * to one run even when both overloads fire.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage;

import app.activitypage.ActivityPageChannelFragmentInjector;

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

public abstract class Hilt_ActivityPageChannelFragment<VB extends ViewBinding>
        extends BaseFragment<VB> implements GeneratedComponentManagerHolder {

  /**
   * Written once under componentLock; volatile so a thread reading it outside the lock sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector is called, so whichever onAttach overload runs second skips injection.
   */
  public boolean injected = false;

  /** Component manager for the Fragment. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking pattern.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Built on first need and kept for the fragment's life; the Activity overload of onAttach checks
   * later attaches against the activity it wraps.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  @Override
  public final Context getContext() {
    // While detached, super.getContext() is null and null is returned, unless the flag is set; the
    // flag can only become true inside initContextWrapper, so in that case the earlier wrapper is
    // returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Both fields are filled together on the first call only; later calls keep the first
      // wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivityPageChannelFragmentInjector) generatedComponent())
          .injectActivityPageChannelFragment((ActivityPageChannelFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but swaps in a wrapper, so inflated views see the
    // fragment's component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Attaching again to a different activity fails here, because the cached wrapper would still
    // point at the first one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivityPageChannelFragmentInjector) generatedComponent())
          .injectActivityPageChannelFragment((ActivityPageChannelFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
