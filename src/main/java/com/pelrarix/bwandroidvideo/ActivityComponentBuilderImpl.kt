/*
 * Collects the activity through activity(), then build() creates an ActivityCImpl that shares the
 * given singleton and retained components, so activity() must be called first.
 */
package com.pelrarix.bwandroidvideo

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.internal.Preconditions

/** Builds the component of one activity under its retained component. */
internal class ActivityComponentBuilderImpl(
  private val singletonCImpl: DaggerApp_HiltComponents_SingletonC.SingletonCImpl,
  private val activityRetainedCImpl: ActivityRetainedCImpl,
) : ActivityComponentBuilder {
  /**
   * Stays null until activity() is called, a later call replaces it, and build() throws
   * IllegalStateException while it is null.
   */
  private var activity: Activity? = null

  override fun activity(activity: Activity): ActivityComponentBuilder {
    this.activity = Preconditions.checkNotNull(activity)
    return this
  }

  override fun build(): ActivityComponent {
    checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
    return ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity!!, 0)
  }
}
