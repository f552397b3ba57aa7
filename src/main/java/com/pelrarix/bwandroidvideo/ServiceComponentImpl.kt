/*
 * A service component that draws every binding from the singleton component it is given.
 * injectService sets both repository fields of DownloadForegroundService: downloadRepository from
 * the singleton's downloadRepositoryProvider, and taskRepository from its downloads().
 */
package com.pelrarix.bwandroidvideo

import android.app.Service
import app.download.service.DownloadServiceEntryPoint
import com.pelrarix.bwandroidvideo.ui.feature.download.background.DownloadForegroundService
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent

/** The component of one service: injects the download foreground service from singleton bindings. */
class ServiceComponentImpl internal constructor(
  private val singletonCImpl: DaggerApp_HiltComponents_SingletonC.SingletonCImpl,
  service: Service,
) : ServiceComponent, DownloadServiceEntryPoint, GeneratedComponent {
  fun injectService(instance: DownloadForegroundService) {
    instance.downloadRepository = singletonCImpl.downloadRepositoryProvider.get()
    instance.taskRepository = singletonCImpl.downloads()
  }
}
