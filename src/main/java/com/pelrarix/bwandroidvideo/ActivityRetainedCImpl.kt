/*
 * Holds state that outlives one activity instance: a cached lifecycle set up in init, and a
 * reference to the singleton component that it passes, together with itself, to each activity
 * component builder.
 */
package com.pelrarix.bwandroidvideo

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.DoubleCheck
import dagger.internal.Provider

internal class ActivityRetainedCImpl(
  private val singletonCImpl: DaggerApp_HiltComponents_SingletonC.SingletonCImpl,
  savedStateHandleHolder: SavedStateHandleHolder,
) : `App_HiltComponents$ActivityRetainedC`() {
  private var provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle>? =
      null

  private val activityRetainedCImpl: ActivityRetainedCImpl = this

  init {
    this.initialize(savedStateHandleHolder)
  }

  @Suppress("UNCHECKED_CAST")
  private fun initialize(savedStateHandleHolder: SavedStateHandleHolder) {
    // DoubleCheck makes get() create the lifecycle once and return that same object on later
    // calls.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
        ActivityRetainedLifecycleProvider()) as Provider<ActivityRetainedLifecycle>
  }

  override fun activityComponentBuilder(): ActivityComponentBuilder =
      ActivityComponentBuilderImpl(singletonCImpl, activityRetainedCImpl)

  /**
   * The !! holds because init always sets the provider during construction.
   */
  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
      provideActivityRetainedLifecycleProvider!!.get()
}
