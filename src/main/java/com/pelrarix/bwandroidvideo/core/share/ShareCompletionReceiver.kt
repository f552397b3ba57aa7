/*
 * Handles a broadcast by fetching LoginController from the Hilt singleton graph and launching a
 * LoginSyncAction on that controller's own coroutine scope, so onReceive returns at once while the
 * sync keeps running afterwards.
 */
package com.pelrarix.bwandroidvideo.core.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch
import login.LoginController
import login.LoginSyncAction

class ShareCompletionReceiver : BroadcastReceiver() {

    /**
     * Gives this receiver, which Hilt does not inject, a way to reach the singleton-scoped
     * controller.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TaskShareEntryPoint {
        fun taskShareReporter(): LoginController
    }

    override fun onReceive(context: Context, intent: Intent) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            TaskShareEntryPoint::class.java
        )
        val reporter = entryPoint.taskShareReporter()
        reporter.scope.launch { LoginSyncAction(reporter).run() }
    }
}
