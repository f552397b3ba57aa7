/*
 * Button action for the proxy gate screen. Mode 0 opens a fixed web page, and any other mode
 * closes the task's activities and hands control to the activity's gate.
 */
package app.common

import android.content.Intent
import android.net.Uri
import com.pelrarix.bwandroidvideo.ui.common.proxygate.ProxyGateActivity

/**
 * 代理提示页的按钮动作：0 打开关闭代理的指引页，其他值结束页面并交给 gate 处理。
 */
class ProxyGateAction(private val activity: ProxyGateActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // runCatching swallows failures such as a missing handler for the view intent, so
                // a tap that fails leaves the screen unchanged.
                runCatching {
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://static.example/ilowtemplate/index/mock-login.html?titleBar=no#/closeProxyGuidance"
                        )
                    )
                    activity.startActivity(intent)
                }
            }
            else -> {
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity. gateStatus is then called.
                activity.finishAffinity()
                activity.gate.gateStatus()
            }
        }
    }
}
