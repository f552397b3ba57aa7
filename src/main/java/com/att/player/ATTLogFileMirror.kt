/*
 * Mirrors ProbeLog lines into a file opened for appending. start installs a sink that prints each
 * line and queues its write on one daemon thread. stop removes the sink, queues the close behind
 * pending writes and waits up to two seconds. The lock guards only the writer and executor fields.
 */
package com.att.player

import app.player3.ProbeLog
import logging.LogWriter
import java.io.File
import java.io.FileWriter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 把调试日志镜像写入文件。
 *
 * [start] 后日志额外追加写入文件；[stop] 后停写并关闭。
 * 写文件经单线程 executor 串行执行。
 */
public object ATTLogFileMirror {
    private var writer: LogWriter? = null
    private var executor: ExecutorService? = null
    private val lock = Any()

    /**
     * 开始镜像：把日志追加写入 [file]（自动新建；已存在则追加不覆盖）。
     *
     * @param verbose 写入 [ProbeLog] 的 verbose 开关。
     */
    @JvmStatic
    @JvmOverloads
    public fun start(file: File, verbose: Boolean = false) {
        // Closes any earlier mirror first, so only one file and one executor are live at a time.
        stop()
        val fw = LogWriter(FileWriter(file, true))
        val exec = Executors.newSingleThreadExecutor { r -> Thread(r, "ATTLogFileMirror").apply { isDaemon = true } }
        synchronized(lock) {
            writer = fw
            executor = exec
        }
        ProbeLog.debugEnabled = verbose
        ProbeLog.logSink = ProbeLog.LogSink { priority, line ->
            ProbeLog.printLine(priority, line)
            // A failed write is dropped by runCatching and does not stop later queued writes.
            exec.execute { runCatching { fw.write(line) } }
        }
    }

    /** 停止镜像并关闭文件。等待已入队的日志落盘（最多 2 秒）后关闭句柄；可安全重复调用。 */
    @JvmStatic
    public fun stop() {
        val fw: LogWriter?
        val exec: ExecutorService?
        synchronized(lock) {
            fw = writer
            exec = executor
            writer = null
            executor = null
        }
        if (fw != null && exec != null) {
            // 先摘 sink（后续日志不再入队），再让已入队任务排尽后关闭句柄。
            ProbeLog.logSink = ProbeLog.logLock
            ProbeLog.debugEnabled = false
            exec.execute { runCatching { fw.close() } }
            exec.shutdown()
            exec.awaitTermination(2, TimeUnit.SECONDS)
        }
    }
}
