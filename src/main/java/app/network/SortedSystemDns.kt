/*
 * Resolves hostnames with the system resolver, then returns the addresses sorted by
 * AddressOrderComparator.
 */
package app.network

import java.net.InetAddress
import okhttp3.Dns

/**
 * 系统 DNS 解析结果按 [AddressOrderComparator] 排序后返回。
 */
object SortedSystemDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        Dns.SYSTEM.lookup(hostname).sortedWith(AddressOrderComparator())
}
