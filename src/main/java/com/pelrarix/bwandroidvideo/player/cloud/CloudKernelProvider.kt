package com.pelrarix.bwandroidvideo.player.cloud

import android.content.Context
import com.shuyu.gsyvideoplayer.player.IPlayerManager

/**
 * Supplies the cloud player kernels' [IPlayerManager] classes and the
 * one-time Tencent license setup.
 */
interface CloudKernelProvider {

    fun initTencentLicense(context: Context)

    /**
     * Returns the class, not an instance; the Aliyun getter works the same way.
     */
    fun getTencentManagerClass(): Class<out IPlayerManager>

    fun getAliyunManagerClass(): Class<out IPlayerManager>
}
