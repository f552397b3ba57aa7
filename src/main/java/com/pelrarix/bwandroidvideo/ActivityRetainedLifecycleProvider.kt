package com.pelrarix.bwandroidvideo

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import javax.inject.Provider

/** Supplies the lifecycle of one retained component (Hilt's own lifecycle module builds it). */
internal class ActivityRetainedLifecycleProvider : Provider<ActivityRetainedLifecycle> {
  override fun get(): ActivityRetainedLifecycle =
      ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
}
