/*
 * Stores one fragment, then build() makes a FragmentCImpl from it and the singleton,
 * retained-activity and activity components given at construction, so fragment() must come before
 * build(); fragment() returns this, so the calls can be chained.
 */
package com.pelrarix.bwandroidvideo

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.internal.Preconditions

/** Builds the component of one fragment under its activity's component. */
internal class FragmentComponentBuilderImpl(
  private val singletonCImpl: DaggerApp_HiltComponents_SingletonC.SingletonCImpl,
  private val activityRetainedCImpl: ActivityRetainedCImpl,
  private val activityCImpl: ActivityCImpl,
) : FragmentComponentBuilder {
  private var fragment: Fragment? = null

  override fun fragment(fragment: Fragment): FragmentComponentBuilder {
    this.fragment = Preconditions.checkNotNull(fragment)
    return this
  }

  override fun build(): FragmentComponent {
    // If fragment() was never called, this throws IllegalStateException naming the Fragment class.
    checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
    return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment!!)
  }
}
