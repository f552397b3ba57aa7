package com.pelrarix.bwandroidvideo

import app.repository.CommentRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import provider.Provider2

/** Gives VideoDetailActivity the singleton comment repository when it asks. */
internal class DependencyProvider(private val singletonCImpl: SingletonCImpl) : Provider2 {
  override fun get(): CommentRepository = singletonCImpl.commentRepositoryProvider.get()
}
