/*
 * Declares the one injection method the application object goes through; SingletonCImpl implements
 * it by delegating to its field-filling routine.
 */
package com.pelrarix.bwandroidvideo;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point through which Hilt_App injects the application. */
@OriginatingElement(topLevelClass = App.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AppInjector {
  void injectApp(App app);
}
