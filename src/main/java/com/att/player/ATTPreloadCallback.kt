package com.att.player

/** 预加载完成回调。 */
public fun interface ATTPreloadCallback {
    /**
     * @param bytesWritten 已写入的字节数。
     * @param error 成功时为 null，否则为失败原因。
     */
    public fun onPreloadFinished(bytesWritten: Long, error: ATTPlayerError?)
}
