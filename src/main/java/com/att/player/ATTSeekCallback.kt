package com.att.player

/**
 * seek 完成回调。
 */
interface ATTSeekCallback {
    /**
     * seek 结束时回调
     * @param finished seek 是否完成
     */
    fun onSeekComplete(finished: Boolean)
}
