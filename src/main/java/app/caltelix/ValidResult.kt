/*
 * Result of mapping a tab config; callers keep the config of a Valid result and drop a Rejected
 * one.
 */
package app.caltelix

import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig

sealed interface AppTabResult

data class Valid(val config: AppTabConfig) : AppTabResult
