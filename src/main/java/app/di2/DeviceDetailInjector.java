/*
 * Declares the member-injection method that Hilt's generated activity component implements;
 * calling injectDeviceDetailActivity fills the activity's injected fields, so it has to run before
 * those fields are read.
 */
package app.di2;

import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt 为 {@link DeviceDetailActivity} 生成的注入入口.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = DeviceDetailActivity.class)
@GeneratedEntryPoint
public interface DeviceDetailInjector {

    void injectDeviceDetailActivity(DeviceDetailActivity activity);
}
