/*
 * Stores, for each host, a list of candidate IPv4 addresses with a measured reachability delay for
 * each, and picks an address for the host from that list. saveDnsResolveResult adds HTTP-DNS
 * addresses and then calls refreshDelay, which also runs every 30 seconds from a timer and
 * whenever the callback f registered with c_2 fires. refreshDelay adds the host's system-DNS IPv4
 * addresses and times each address in its own coroutine on ioScope. dnsResolveMap and each host's
 * list are locked separately, and readers copy under the lock before they iterate.
 */
package com.pelrinex.httpdns.inner

import com.alibaba.sdk.android.httpdns.net.c_2
import java.net.Inet4Address
import java.net.InetAddress
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class PLVHttpDnsRepo() {
    companion object {
        /**
         * Used as both the initial delay and the period of the timer, in milliseconds.
         */
        const val REFRESH_DELAY_TIMER_PERIOD = 30000L
        /**
         * Marks an address that was never measured or was unreachable, so minByOrNull picks it
         * last.
         */
        const val DELAY_UNKNOWN = Long.MAX_VALUE
        /**
         * Timeout for isReachable in milliseconds, and also the limit below which getIpByHost
         * prefers an HTTP-DNS address.
         */
        const val DELAY_TIMEOUT = 10000
    }

    data class DnsResolveResult(
        val host: String,
        val ip: String,
        var isHttpDns: Boolean = false,
        var delay: Long = DELAY_UNKNOWN
    )

    // 定期刷新下发的IP时延
    private var refreshDeferred: Deferred<Unit>? = null
    /**
     * While this is false, refreshDelay returns early, so every delay stays DELAY_UNKNOWN.
     */
    var dnsOptimizeEnabled = false

    private val dnsResolveMap = LinkedHashMap<String, MutableList<DnsResolveResult>>()

    /**
     * Each instance starts its own non-daemon timer thread.
     */
    init {
        startRefreshTimer()
        startRefreshObserveNetwork()
    }

    private fun refreshDelay() {
        // Cancels the previous job and its child launches before the enabled check, so disabling
        // also stops further refresh work.
        refreshDeferred?.cancel()
        if (!dnsOptimizeEnabled) {
            return
        }
        refreshDeferred = PLVHttpDnsCoroutine.ioScope.async {
            // Iterates over a snapshot, so the map lock is not held during DNS lookups and network
            // calls.
            synchronized(dnsResolveMap) { dnsResolveMap.toList() }.forEach { (host, results) ->
                // 补充系统DNS解析得到的IPv4地址
                try {
                    InetAddress.getAllByName(host).forEach {
                        if (it is Inet4Address) {
                            val ip = it.hostAddress
                            synchronized(results) {
                                // Adds an address only if it is not stored yet, so system-DNS
                                // entries get isHttpDns false and never duplicate HTTP-DNS ones.
                                if (results.all { resolveResult -> resolveResult.ip != ip }) {
                                    results += DnsResolveResult(host, ip)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
                // A failed system lookup is swallowed, so the addresses already stored are still
                // timed.
                synchronized(results) { results.toList() }.forEach { resolveResults ->
                    launch {
                        val startTime = System.currentTimeMillis()
                        // The delay is the wall time until a reachable reply arrives, for example
                        // 45 ms, and an unreachable address is reset to DELAY_UNKNOWN.
                        if (InetAddress.getByName(resolveResults.ip).isReachable(DELAY_TIMEOUT)) {
                            resolveResults.delay = System.currentTimeMillis() - startTime
                        } else {
                            resolveResults.delay = DELAY_UNKNOWN
                        }
                    }
                }
            }
        }
    }

    private fun startRefreshObserveNetwork() {
        c_2.a()
            .a(object : c_2.b {
                override fun f(networkType: String) {
                    refreshDelay()
                }
            })
    }

    private fun startRefreshTimer() {
        Timer("plv_httpdns_refresh_timer", false)
            .scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    refreshDelay()
                }
            }, REFRESH_DELAY_TIMER_PERIOD, REFRESH_DELAY_TIMER_PERIOD)
    }

    fun getIpByHost(host: String): String? {
        val results = synchronized(dnsResolveMap) { dnsResolveMap[host] }?.let { synchronized(it) { it.toList() } }
        // If the HTTP-DNS delays are 120 and DELAY_UNKNOWN, the 120 ms entry wins. If no HTTP-DNS
        // delay is under 10000, the fastest address of any kind is used, and if every delay is
        // unknown, the first one stored is used.
        val httpDnsResult = results?.filter { it.isHttpDns }?.minByOrNull { it.delay }
        return if (httpDnsResult != null && httpDnsResult.delay < DELAY_TIMEOUT) {
            httpDnsResult.ip
        } else {
            results?.minByOrNull { it.delay }?.ip
        }
    }

    fun getIpsByHost(host: String): List<String> {
        // Returns all stored addresses in the order they were added, or an empty list for an
        // unknown host.
        return synchronized(dnsResolveMap) { dnsResolveMap[host] }?.let { synchronized(it) { it.map { r -> r.ip } } } ?: emptyList()
    }

    /**
     * 保存dnsResolveResut
     */
    fun saveDnsResolveResult(host: String, ips: List<String>) {
        // With an empty ips list, no entry is created, but refreshDelay still runs.
        ips.forEach { ip ->
            val currentResults = synchronized(dnsResolveMap) {
                // getOrPut runs under the map lock, so concurrent saves for one host share a
                // single list.
                dnsResolveMap.getOrPut(host) {
                    Collections.synchronizedList(mutableListOf())
                }
            }
            synchronized(currentResults) {
                if (currentResults.all { it.ip != ip }) {
                    currentResults += DnsResolveResult(host, ip, isHttpDns = true)
                }
            }
        }
        refreshDelay()
    }

}
