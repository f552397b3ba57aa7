/*
 * Runs the Cling Android UPnP service with a DlnaUpnpConfiguration in place of the default; the
 * override is final, so subclasses keep it.
 */
package com.pelrarix.bwandroidvideo.data.casting.cling;

import casting.DlnaUpnpConfiguration;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;

/**
 * 使用自定义配置的 UPnP Android 服务。
 */
public class DlnaUpnpService extends AndroidUpnpServiceImpl {

    @Override
    public final UpnpServiceConfiguration createConfiguration() {
        return new DlnaUpnpConfiguration();
    }
}
